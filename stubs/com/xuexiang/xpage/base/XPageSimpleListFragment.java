// Stand-in for XPage (com.xuexiang.xpage): XPageSimpleListFragment, a page that shows a simple list. Nothing in
// the app builds one, so only the page behaviour of XPageFragment is carried.
package com.xuexiang.xpage.base;

public abstract class XPageSimpleListFragment extends XPageFragment {
}
