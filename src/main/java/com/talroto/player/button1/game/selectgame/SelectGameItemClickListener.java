/*
 * Moves the single check mark in the game grid. It clears the previously checked entry, if any,
 * checks the tapped one, records the position and refreshes the adapter. Example: with entry 2
 * checked, tapping entry 5 leaves only 5 checked and sets checkedPosition to 5; tapping the
 * checked entry keeps it checked.
 */
package com.talroto.player.button1.game.selectgame;

import android.view.View;
import android.widget.AdapterView;

import com.talroto.player.model.SelectGameBean;

class SelectGameItemClickListener implements AdapterView.OnItemClickListener {
    final SelectGameFragment fragment;

    SelectGameItemClickListener(SelectGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.checkedPosition != -1) {
            ((SelectGameBean.GameBean) fragment.gameList.get(fragment.checkedPosition)).isChecked = false;
            ((SelectGameBean.GameBean) fragment.gameList.get(position)).isChecked = true;
        } else {
            ((SelectGameBean.GameBean) fragment.gameList.get(position)).isChecked = true;
        }
        fragment.checkedPosition = position;
        fragment.adapter.notifyDataSetChanged();
    }
}
