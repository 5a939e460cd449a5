// Stand-in for XPage (com.xuexiang.xpage): page switching animations.
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide, present
}
