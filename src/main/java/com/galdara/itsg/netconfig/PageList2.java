package com.galdara.itsg.netconfig;

import java.util.List;

/**
 * A page whose items come in the field "datas".
 */
public class PageList2<T> {

    private List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
