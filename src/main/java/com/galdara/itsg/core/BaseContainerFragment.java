/*
 * Builds its view in code as a vertical LinearLayout holding one ListView. initViews fills that
 * list with one title per class returned by getChildFragments and, on tap, opens the class at the
 * tapped position through openPage. The ListView is created in onCreateView, so initViews relies
 * on running after it.
 */
package com.galdara.itsg.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.xuexiang.xpage.annotation.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that lists its child pages by title under the title bar. Tapping one opens it.
 */
public abstract class BaseContainerFragment extends BaseFragment {

    private ListView listView;

    /**
     * Subclasses return the page classes to list; array order is list order, and row i opens
     * element i.
     */
    protected abstract Class[] getChildFragments();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both views are built with the inflater's context; no layout resource is used.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected void initViews() {
        Class[] pages = getChildFragments();
        List<String> titles = new ArrayList<>();
        for (Class page : pages) {
            Page annotation = (Page) page.getAnnotation(Page.class);
            // For example, a class annotated @Page(name = "Map") shows Map, while a class with no
            // annotation or an empty name shows its simple class name.
            titles.add(annotation != null && !annotation.name().isEmpty() ? annotation.name() : page.getSimpleName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        // The lambda captures the same pages array the titles came from, so each position lines up
        // with its class.
        listView.setOnItemClickListener((parent, view, position, id) -> openPage(pages[position]));
    }
}
