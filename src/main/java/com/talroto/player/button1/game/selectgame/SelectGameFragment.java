/*
 * Lets the user pick one game from a grid, then confirm or skip. The list comes from the fragment
 * arguments when they hold a non-empty one, and otherwise from the presenter's network fetch; both
 * paths end in initDataResult, which builds the adapter. Selection state lives in checkedPosition
 * and the entries' isChecked flags, which SelectGameItemClickListener keeps in step. Confirming
 * saves a changed game id, and then goNext leaves the page.
 */
package com.talroto.player.button1.game.selectgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.utilslibrary.ActivityUtils;
import com.android.utilslibrary.StringUtil;
import com.zendalia.mvp.factory.CreatePresenter;
import com.talroto.player.base.BaseMvpLecFragment;
import com.talroto.player.main.MainActivity;
import com.talroto.player.model.SelectGameBean;
import com.talroto.player.util.AnimatedToastUtils;
import com.talroto.player.util.PrefKeys;
import com.talroto.player.util.PreferenceHelper;
import com.talroto.player.util.RequestConstants;
import com.wanme.R;

import java.util.ArrayList;

/**
 * 选择游戏
 */
@CreatePresenter(SelectGamePresenter.class)
public class SelectGameFragment extends BaseMvpLecFragment<SelectGameView, SelectGamePresenter> implements SelectGameView {
    public static final String KEY_SELECT_GAME_BEAN = "select_game_bean";

    /**
     * Taken from the "game_id" argument; used to pre-check the matching entry and to tell whether
     * confirming actually changed the game.
     */
    private String selectedGameId;

    @BindView(R.id.gv_select_game)
    GridView mGvSelectGame;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    SelectGameAdapter adapter;
    /**
     * -1 means no entry is checked; the confirm button refuses to continue in that state.
     */
    int checkedPosition = -1;
    ArrayList<SelectGameBean.GameBean> gameList;

    /**
     * On the first visit this starts MainActivity, clears the flag, then finishes the host
     * activity. On later visits it closes the host with the slide transition.
     */
    private void goNext() {
        if (PreferenceHelper.getBoolean(PrefKeys.isFirstIntoGamePage, true)) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            ActivityUtils.startActivity(intent);
            PreferenceHelper.putBoolean(PrefKeys.isFirstIntoGamePage, false);
            ActivityUtils.finishActivity(getActivity());
        } else {
            ActivityUtils.finishActivity(getActivity(), R.anim.slide_right_in, R.anim.slide_right_out);
        }
    }

    private void loadGamesFromArguments() {
        Bundle arguments = getBundle();
        if (arguments != null) {
            gameList = arguments.getParcelableArrayList(KEY_SELECT_GAME_BEAN);
            selectedGameId = arguments.getString("game_id");
            if (gameList != null && gameList.size() > 0) {
                for (int i = 0; i < gameList.size(); i++) {
                    // Each entry whose id matches is checked, and checkedPosition ends at the last
                    // match. Example: ids ["a","b"] with selectedGameId "b" checks entry 1 and
                    // sets checkedPosition to 1.
                    if (gameList.get(i).game_id.equals(selectedGameId)) {
                        gameList.get(i).isChecked = true;
                        checkedPosition = i;
                    }
                }
                initDataResult(gameList);
            } else {
                // A missing or empty argument list falls back to the network fetch.
                getMvpPresenter().fetchGames();
            }
        } else {
            getMvpPresenter().fetchGames();
        }
    }

    @Override
    public void initData() {
        // The loading page stays up until initDataResult or showLoadError replaces it.
        showLoadingPage(false);

        loadGamesFromArguments();

    }


    @Override
    public void initDataResult(Object loadData) {
        showContentPage();
        // The delivered list replaces gameList, so the click listener and onViewClicked index the
        // same list the adapter shows. On the fetch path no entry is pre-checked, so
        // checkedPosition stays -1 until the user taps one.
        gameList = (ArrayList<SelectGameBean.GameBean>) loadData;
        adapter = new SelectGameAdapter(gameList);
        mGvSelectGame.setAdapter(adapter);
    }

    @Override
    public void showLoadError() {
        showErrorPage();
    }

    @OnClick({R.id.tv_center, R.id.tv_next})
    public void onViewClicked(View view) {
        // A click on either button clears the first-select flag, so onViewReady labels the second
        // button "关闭" next time.
        PreferenceHelper.putBoolean(PrefKeys.isFirstSelectGame, false);
        switch (view.getId()) {
            case R.id.tv_center:
                if (checkedPosition == -1) {
                    AnimatedToastUtils.postToast("请选择一个游戏", AnimatedToastUtils.TYPE_ERROR);
                    return;
                }
                // Only a selection that differs from the incoming id is registered with
                // GameSelectManager, set as the request game id and stored as lastGameId;
                // re-confirming the same game just leaves.
                if (!StringUtil.equals((CharSequence) gameList.get(checkedPosition).game_id, (CharSequence) selectedGameId)) {
                    GameSelectManager.getInstance().selectGame(gameList.get(checkedPosition).game_id);
                    RequestConstants.gameId = gameList.get(checkedPosition).game_id;
                    PreferenceHelper.putString(PrefKeys.lastGameId, RequestConstants.gameId);
                }
                goNext();
                break;
            case R.id.tv_next:
                goNext();
                break;
        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // The flag defaults to true when unset, so the first visit shows "跳过".
        if (PreferenceHelper.getBoolean(PrefKeys.isFirstSelectGame, true)) {
            mTvNext.setText("跳过");
        } else {
            mTvNext.setText("关闭");
        }
        mGvSelectGame.setOnItemClickListener(new SelectGameItemClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_game_layout;
    }
}
