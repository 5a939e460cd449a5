// Stand-in for XRouter (com.xuexiang.xrouter): ISyringe, implemented by the generated X$$XRouter$$AutoWired injectors.
package com.xuexiang.xrouter.facade.template;

public interface ISyringe {

    void inject(Object target);
}
