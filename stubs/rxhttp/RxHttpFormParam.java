// Stand-in for RxHttp's generated RxHttpFormParam: a POST form (multipart once a File or List<File> is added).
package rxhttp;

import java.io.File;
import java.util.List;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {

    RxHttpFormParam(String url) {
        super(url, true);
    }

    public RxHttpFormParam addFile(String key, File file) {
        multipart = true;
        files.add(new Object[]{key, file});
        return this;
    }

    /** Each file is a part under the same field name */
    public RxHttpFormParam addFiles(String key, List<File> fileList) {
        multipart = true;
        for (File file : fileList) files.add(new Object[]{key, file});
        return this;
    }
}
