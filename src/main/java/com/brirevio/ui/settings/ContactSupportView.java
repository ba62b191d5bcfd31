/*
 * Connection-aware view contract that receives a list of category names.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ConnectionListener;

import java.util.List;

public interface ContactSupportView extends ConnectionListener {

    public void showCategories(List<String> list);
}
