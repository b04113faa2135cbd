/*
 * Checks the reference data the app keeps in SPUtils preferences for offline work. The first test
 * logs in, waits on Offline.cached, and parses each stored JSON list with Gson. It then compares a
 * compact string of each: facilities with their waste counts, temp-store codes and the raw waste
 * config. The user list is checked too: a badge id must not be readable in the stored text, and
 * the list must decode with the local private key. The second test opens the offline home's upload
 * entry first, then the offline packing screen, to see the cached data fill its selectors.
 */
package cc.alvavia.app.saas.module.waste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cc.alvavia.app.baselib.constant.EncryptionKeyConstants;
import cc.alvavia.app.baselib.model.entity.UserInfoEntity;
import cc.alvavia.app.baselib.utils.RsaUtils;
import cc.alvavia.app.baselib.widget.HorizontalSelectItem;
import cc.alvavia.app.saas.Harness;
import cc.alvavia.app.saas.R;
import cc.alvavia.app.saas.main.ui.activity.OffLineMainActivity;
import cc.alvavia.app.saas.module.waste.model.entity.FacilityEntity;
import cc.alvavia.app.saas.module.waste.model.entity.TempStorage;
import cc.alvavia.app.saas.module.waste.ui.activity.PreLabelOffLineActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reference data kept for offline work: facilities, open temp stores, badge users (RSA-coded) and the waste config. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDataTest {

    @Test
    public void homeScreenKeepsTheCompanysDataWithUsersCoded() {
        Offline.login("lisi", "Ls@123456");
        Offline.cached();
        SPUtils sp = SPUtils.getInstance();
        List<FacilityEntity> facilities = GsonUtils.fromJson(sp.getString("SP_LABEL_OFFLINE"), new TypeToken<List<FacilityEntity>>() {}.getType());
        // Each facility becomes "produceCode:wasteCount", so "[SCX-01:2, SCX-02:2]" means two
        // facilities with two waste entries each, in stored order.
        assertEquals("[SCX-01:2, SCX-02:2]", facilities.stream().map(f -> f.getProduceCode() + ":" + f.getWasteList().size()).collect(Collectors.toList()).toString());
        List<TempStorage> stores = GsonUtils.fromJson(sp.getString("SP_OFFLINE_TEMP_STORAGES"), new TypeToken<List<TempStorage>>() {}.getType());
        assertEquals("[TS-01, TS-02]", stores.stream().map(TempStorage::getCode).collect(Collectors.toList()).toString());
        assertEquals("{\"successor\":\"1\"}", sp.getString("SP_USER_OFF_WASTE_CONFIG"));

        String coded = sp.getString("SP_USER_OFF_LIST");
        // The plain badge id must be absent from the stored string; it shows up only after
        // RsaUtils.dencrypt with LOCAL_PRIVATE_KEY turns it back into JSON.
        assertFalse(coded.contains("04A1B2C3"));
        List<UserInfoEntity> users = GsonUtils.fromJson(RsaUtils.dencrypt(coded, EncryptionKeyConstants.LOCAL_PRIVATE_KEY),
                new TypeToken<List<UserInfoEntity>>() {}.getType());
        // Each user becomes "name thirdId rootOrgId"; both entries carry the org ent-1.
        assertEquals("[李四 04A1B2C3 ent-1, 王五 04D4E5F6 ent-1]", users.stream()
                .map(u -> u.getUserName() + " " + u.getThirdId() + " " + u.getRootOrgId()).collect(Collectors.toList()).toString());
    }

    /** zhaoliu's company has no offline menu on the home screen: the upload screen keeps its data; its single temp store is preselected. */
    @Test
    public void uploadScreenKeepsTheDataAndASingleTempStoreIsTaken() {
        // Order matters here: the upload screen is opened and the cache awaited before the packing
        // screen is opened from the same home, so that screen reads what was stored.
        OffLineMainActivity home = Offline.goOffline(Offline.login("zhaoliu", "Zl@123456"));
        Offline.open(home, "离线包上传");
        Offline.cached();
        PreLabelOffLineActivity label = (PreLabelOffLineActivity) Offline.open(home, "离线打包");
        // Both selectors already hold a value with no pick made: the produce line's name and the
        // only temp store.
        assertEquals("分拣线", ((HorizontalSelectItem) label.findViewById(R.id.hsProduce)).getValue());
        assertEquals("分拣暂存区", ((HorizontalSelectItem) label.findViewById(R.id.hsTempStorage)).getValue());
    }
}
