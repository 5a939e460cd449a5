// Stand-in for RxHttp's rxhttp.wrapper.entity.ParameterizedTypeImpl: builds generic types such as PageList2<X>.
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ParameterizedTypeImpl {

    public static Type get(Class<?> rawType, Type actualType) {
        return TypeToken.getParameterized(rawType, actualType).getType();
    }
}
