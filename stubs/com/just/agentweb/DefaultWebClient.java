// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb.DefaultWebClient): only its policy for links that
// would open other apps.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays { DISALLOW }
}
