// Stand-in for RxHttp's generated RxHttpNoBodyParam: a GET whose params go into the query string.
package rxhttp;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    RxHttpNoBodyParam(String url) {
        super(url, false);
    }
}
