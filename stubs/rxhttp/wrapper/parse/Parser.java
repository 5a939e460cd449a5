// Stand-in for RxHttp's rxhttp.wrapper.parse.Parser: turns an answer body into the value delivered.
package rxhttp.wrapper.parse;

import java.io.IOException;

public interface Parser<T> {

    T onParse(String body) throws IOException;
}
