/*
 * Lets the user pick people by walking an organisation tree, with each department opening a new
 * instance of this activity for that department. The chosen users are shared between the stacked
 * instances through a JSON list stored in SharedPreferences under SP_USER_LIST. Each instance
 * rebuilds its in-memory map from that store on creation and on resume, and writes the store back
 * after every change. Tapping the title bar's right button posts the current selection over
 * EventBus, and every instance receiving it finishes, which closes the whole chain.
 */
package cc.alvavia.app.saas.main.v3.activity;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.mvp.base.BaseActivity;
import cc.alvavia.app.saas.MyApp;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.v3.adapter.SelectUserAdapter;
import cc.alvavia.app.saas.main.v3.adapter.SelectUserDpAdapter;
import cc.alvavia.app.saas.main.v3.presenter.SelectUserPresenter;
import cc.alvavia.app.saas.main.v3.view.SelectUserView;
import cc.alvavia.app.saas.module.msg.model.entity.OrgTreeEntity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectUserActivity extends BaseActivity<SelectUserPresenter> implements SelectUserView, View.OnClickListener {
    @BindView(R.id.rcDp)
    RecyclerView rcDp;
    @BindView(R.id.cvDp)
    CardView cvDp;
    @BindView(R.id.rcUser)
    RecyclerView rcUser;
    @BindView(R.id.cvUser)
    CardView cvUser;

    /**
     * Department id from the intent; null marks the root screen.
     */
    private String orgId;
    private SelectUserDpAdapter dpAdapter;
    private SelectUserAdapter userAdapter;
    /**
     * Selection keyed by user id, so selecting the same user twice keeps a single entry.
     */
    private Map<String, UserInfoEntity> selectUserMap = new HashMap<String, UserInfoEntity>();


    /**
     * 接收EventBus消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelcetSuccess(List<UserInfoEntity> eventListAndPosition) {
        // Any posted list of users, including the one this screen posts from onClick, closes the
        // activity.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up selections made in a deeper instance before the user
        // navigated back.
        getUserSelectUser();

    }

    /**
     * Rebuilds selectUserMap from the stored JSON and shows the count on the right button; with
     * nothing stored the "[]" default yields an empty list, so three stored users give the label
     * "完成(3)".
     */
    private void getUserSelectUser() {
        List<UserInfoEntity> list = GsonUtils.fromJson(SPUtils.getInstance().getString("SP_USER_LIST", "[]"), new TypeToken<List<UserInfoEntity>>() {
        }.getType());
        selectUserMap.clear();
        for (UserInfoEntity userInfoEntity : list) {
            selectUserMap.put(userInfoEntity.getUserId(), userInfoEntity);
        }
        setRightBtnTextAndClickEvent("完成(" + selectUserMap.size() + ")", this);

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_select_user;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected void initViewAndEvent() {
        getUserSelectUser();

        rcDp.setLayoutManager(new LinearLayoutManager(this));
        dpAdapter = new SelectUserDpAdapter(R.layout.item_select_user_dp);
        rcDp.setAdapter(dpAdapter);

        // Saves the selection before opening the child screen so the child starts with the same
        // chosen users.
        dpAdapter.setOnItemClickListener((adapter, view, position) -> {
            SPUtils.getInstance().put("SP_USER_LIST", GsonUtils.toJson(userMapToList()));
            OrgTreeEntity orgTreeEntity = dpAdapter.getData().get(position);
            Intent intent = new Intent(this, SelectUserActivity.class);
            intent.putExtra("INTENT_DP_ID", orgTreeEntity.getOrgId());
            // The department entity is passed along so the child can list its sub-departments
            // without another tree request.
            intent.putExtra("INTENT_DP_ORG_INFO", orgTreeEntity);
            startActivity(intent);
        });


        rcUser.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new SelectUserAdapter(R.layout.item_select_user);
        rcUser.setAdapter(userAdapter);

        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoEntity userInfoEntity = userAdapter.getData().get(position);
            // Toggles the item's flag and mirrors the new state into selectUserMap, keyed by user
            // id.
            userInfoEntity.setSelect(!userInfoEntity.isSelect());
            userAdapter.notifyItemChanged(position);

            if (userInfoEntity.isSelect()) {
                selectUserMap.put(userInfoEntity.getUserId(), userInfoEntity);
            } else {
                selectUserMap.remove(userInfoEntity.getUserId());
            }
            SPUtils.getInstance().put("SP_USER_LIST", GsonUtils.toJson(userMapToList()));
            // Re-reading from storage refreshes the count on the right button after every tap.
            getUserSelectUser();

        });
    }

    /**
     * Order follows the HashMap's key iteration, so the list order is unspecified.
     */
    private List<UserInfoEntity> userMapToList() {
        List<UserInfoEntity> users = new ArrayList<>();
        Set<String> strings = selectUserMap.keySet();
        for (String k : strings) {
            users.add(selectUserMap.get(k));
        }
        return users;
    }

    @Override
    protected void initData() {
        orgId = getIntent().getStringExtra("INTENT_DP_ID");
        // Both cards start hidden and are shown only when the matching result arrives with data.
        cvUser.setVisibility(View.GONE);
        cvDp.setVisibility(View.GONE);
        // A child screen loads its department's users and shows the passed entity's
        // sub-departments; the root screen loads users of the login user's root organisation and
        // requests the tree.
        if (orgId != null) {
            mvpPresenter.listUsersByRootOrgId(orgId);
            OrgTreeEntity orgTreeEntity = (OrgTreeEntity) getIntent().getSerializableExtra("INTENT_DP_ORG_INFO");

            listOrgTreeSuccess(orgTreeEntity);
        } else {
            mvpPresenter.listUsersByRootOrgId(MyApp.getInstance().getUserInfo().getRootOrgId());
            mvpPresenter.listOrgTreeByLoginUser();
        }
    }


    @Override
    protected SelectUserPresenter createPresenter() {
        return new SelectUserPresenter();
    }

    @Override
    public void onClick(View view) {
        // Posts the selection list; this instance's own subscriber then finishes it along with the
        // other instances.
        EventBus.getDefault().post(userMapToList());
    }

    @Override
    public void listOrgTreeSuccess(OrgTreeEntity entity) {

        // A null entity, null children or an empty child list clears the adapter and hides the
        // department card.
        if (entity != null && entity.getChildren() != null && entity.getChildren().size() > 0) {
            dpAdapter.setNewData(entity.getChildren());
            cvDp.setVisibility(View.VISIBLE);
        } else {
            dpAdapter.setNewData(new ArrayList<OrgTreeEntity>());
            cvDp.setVisibility(View.GONE);

        }
    }


    @Override
    public void onError(String message) {
        hideLoadingDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void listUsersSuccess(List<UserInfoEntity> data) {
        if (data != null && data.size() > 0) {

            for (UserInfoEntity userInfoEntity : data) {
                // Marks users already in the saved selection so their toggle starts from the
                // selected state.
                if (selectUserMap.containsKey(userInfoEntity.getUserId())) {
                    userInfoEntity.setSelect(true);
                }
            }

            userAdapter.setNewData(data);
            cvUser.setVisibility(View.VISIBLE);
        } else {
            cvUser.setVisibility(View.GONE);
            userAdapter.setNewData(new ArrayList<UserInfoEntity>());
        }
    }

}
