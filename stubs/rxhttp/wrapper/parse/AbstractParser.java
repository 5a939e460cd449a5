// Stand-in for RxHttp's rxhttp.wrapper.parse.AbstractParser: a Parser that knows the type it produces.
package rxhttp.wrapper.parse;

import java.lang.reflect.Type;

public abstract class AbstractParser<T> implements Parser<T> {

    protected Type mType;

    public AbstractParser(Type type) {
        mType = type;
    }
}
