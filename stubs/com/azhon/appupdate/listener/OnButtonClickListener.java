// Stand-in for AppUpdate's OnButtonClickListener (com.azhon.appupdate.listener.OnButtonClickListener): hears the
// update dialog's buttons (UPDATE 0, CANCEL 1).
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
