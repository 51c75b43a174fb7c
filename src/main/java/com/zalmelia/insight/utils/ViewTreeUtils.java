/*
 * Walks a view tree depth-first by recursion and returns every descendant but not the given view
 * itself. A leaf view or null gives an empty list.
 */
package com.zalmelia.insight.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewTreeUtils {

    /**
     * Every view under the given one, at any depth, parents before their children.
     */
    public static List<View> getAllChildren(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Each child goes in before its own subtree: for A holding B, which holds C, the
                // list is B, C.
                children.add(child);
                children.addAll(getAllChildren(child));
            }
        }
        return children;
    }
}
