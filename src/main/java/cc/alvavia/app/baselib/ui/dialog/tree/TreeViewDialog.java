/*
 * Shows a selectable tree inside a dialog built by DefaultDialogBuilder. The tree comes either
 * from a TreeViewEntity passed in or from JSON read from an asset chosen by type. The constructor
 * runs init first, which creates the dialog and its content container, and only then builds the
 * tree into that container. Each node click copies the clicked item's six fields into valueMap and
 * its parent's fields into pValueMap. The dialog's custom button then hands valueMap to the
 * registered OnItemSelectedListener, and because both maps are reused across clicks, callers see
 * whatever the latest click wrote.
 */
package cc.alvavia.app.baselib.ui.dialog.tree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cc.alvavia.app.baselib.R;
import cc.alvavia.app.baselib.ui.dialog.DefaultDialogBuilder;
import cc.alvavia.app.baselib.ui.dialog.tree.TreeViewItemHolder.TreeItem;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TreeViewDialog {

  /**
   * Only waste_category, industry and dispose_code have an asset mapping in loadLocalData; the
   * other two types show a tree only when an entity is passed in.
   */
  public static final String TYPE_WASTE_CATEGORY = "waste_category";
  public static final String TYPE_WASTE_IN_STORAGE = "waste_category_in_storage";
  public static final String TYPE_DISPOSE_CODE = "dispose_code";
  public static final String TYPE_ADMINISTRATIVE_DIVISION = "administrative_division";
  public static final String TYPE_INDUSTRY = "industry";

  public static final String AREA_ID = "areaId";
  public static final String FULL_CODE = "fullCode";
  public static final String LABEL = "label";
  public static final String LEVEL = "level";
  public static final String PARENT = "parent";
  public static final String VALUE = "value";

  private Context             mContext;
  private FrameLayout         mContainer;
  private AndroidTreeView     tView;
  /**
   * Parent of the last clicked node; init fills it with empty strings, and a click on a top-level
   * node leaves it unchanged.
   */
  private HashMap<String, String> pValueMap     = new HashMap<String, String>();
  /**
   * Fields of the last clicked node; this same map object is what the confirm button passes on.
   */
  private HashMap<String, String> valueMap      = new HashMap<String, String>();
  /**
   * When false, clicking a node that has children does not highlight it, though its values are
   * still recorded in the maps.
   */
  private boolean parentNodeSelectable = true;

  private AlertDialog mDialog;
  private boolean hasSelected = false;

  /**
   * Kept so the next click or reset can clear its highlight, which leaves only one node shown as
   * selected at a time.
   */
  private TreeNode previousSelectedNode;

  public TreeViewDialog setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
    this.itemSelectedListener = itemSelectedListener;
    return this;
  }

  private OnItemSelectedListener itemSelectedListener;

  private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
    @Override
    public void onClick(TreeNode node, Object value) {
      if (previousSelectedNode != null) {
        ((TreeViewItemHolder)previousSelectedNode.getViewHolder()).setItemSelected(false);
      }
      if (node.getChildren().size() == 0 || parentNodeSelectable) {
        ((TreeViewItemHolder)node.getViewHolder()).setItemSelected(true); // 当前点击的node
      }

      previousSelectedNode = node;

      TreeItem item = (TreeItem)value;
      LogUtils.d("select value : " + item.label);
      // Top-level nodes have the tree root as parent, which is not read; for them pValueMap keeps
      // its earlier contents.
      if (!node.getParent().isRoot()) {
        TreeItem parentItem = (TreeItem)node.getParent().getValue();
        // 存储该节点的上级节点信息
        setSelectedPValue(parentItem.areaId, parentItem.fullCode, parentItem.label, parentItem.level, parentItem.parent,
          parentItem.value);
      }
      // 存储当前选中的节点信息
      setValue(item.areaId, item.fullCode, item.label, item.level, item.parent, item.value);

      hasSelected = true;
    }
  };

  public TreeViewDialog(Context context, String type) {
    this(context, type, null, "");
  }

  public TreeViewDialog(Context context, String type, TreeViewEntity treeViewEntity) {
    this(context, type, treeViewEntity, "");
  }

  public TreeViewDialog(Context context, String type, @Nullable TreeViewEntity treeViewEntity,
    String allLabel) {
    this(context, type, treeViewEntity, allLabel, true);
  }

  /**
   * Main constructor. The shorter ones pass a null entity, an empty allLabel (so no extra first
   * entry) and true for parentNodeSelectable.
   */
  public TreeViewDialog(Context context, String type, @Nullable TreeViewEntity treeViewEntity,
    String allLabel, boolean parentNodeSelectable) {
    mContext = context;
    this.parentNodeSelectable = parentNodeSelectable;
    // init must run before either branch, because createTree writes into the container that init
    // obtains.
    init();
    if (treeViewEntity == null) {
      loadLocalData(type, allLabel);
    } else {
      createTree(treeViewEntity, type, allLabel);
    }
  }

  private void init() {
    // Resets both maps to empty strings, so reads before any click return six empty values rather
    // than missing keys.
    setSelectedPValue("", "", "", "", "", "");
    setValue("", "", "", "", "", "");
    hasSelected = false;
    DefaultDialogBuilder builder = new DefaultDialogBuilder(mContext);
    mContainer = builder.getContentContainer();
    mDialog = builder
      .setDialogType("PROGRESS_CUSTOMIZED_VIEW")
      .setCustomizedButtons(null, new DefaultDialogBuilder.OnCustomizedClickListener() {
        @Override
        public void onClick(View v, AlertDialog dialog) {
          if (itemSelectedListener != null) {
            itemSelectedListener.onSelected(dialog, valueMap);
          }
        }
      })
      .create();
  }

  private void loadLocalData(String type, String allLabel) {
    String fileName = "";
    // Maps a type to an asset name, e.g. TYPE_DISPOSE_CODE reads the asset dispose_codes; an
    // unmapped type leaves fileName empty and returns with the container empty.
    switch (type) {
    case TYPE_WASTE_CATEGORY:
      fileName = "waste_category";
      break;
    case TYPE_INDUSTRY:
      fileName = "industry";
      break;
    case TYPE_DISPOSE_CODE:
      fileName = "dispose_codes";
      break;
    }
    if (fileName.equals("")) return;

    String resultStr = "";
    StringBuilder builder = new StringBuilder();
    try {
      InputStream is = mContext.getResources().getAssets().open(fileName);
      InputStreamReader inputReader = new InputStreamReader(is);
      BufferedReader bufReader = new BufferedReader(inputReader);
      String line = "";
      while ((line = bufReader.readLine()) != null) {
        builder.append(line);
      }
      bufReader.close();
      inputReader.close();
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    resultStr = builder.toString();
    TreeViewEntity entity = new Gson().fromJson(resultStr, TreeViewEntity.class);
    createTree(entity, type, allLabel);
  }

  private void createTree(TreeViewEntity treeViewEntity, String type, String allLabel) {
    // 增加“全部”选项
    if (treeViewEntity != null && !TextUtils.isEmpty(allLabel)) {
      addEmptyBean(treeViewEntity, allLabel);
    }

    mContainer.removeAllViews();
    TreeNode root = TreeNode.root();

    for (int i = 0; i < treeViewEntity.getData().size(); i++) {
      String areaId = treeViewEntity.getData().get(i).getAreaId();
      String fullCode = treeViewEntity.getData().get(i).getFullCode();
      // For waste categories, top-level rows show value and label joined, e.g. value A and label B
      // give AB; deeper levels show fullCode instead.
      String label = type.equals(TYPE_WASTE_CATEGORY)
        ? treeViewEntity.getData().get(i).getValue() + treeViewEntity.getData().get(i).getLabel()
        : treeViewEntity.getData().get(i).getLabel();
      String level = treeViewEntity.getData().get(i).getLevel();
      String parent = treeViewEntity.getData().get(i).getParent();
      String value = treeViewEntity.getData().get(i).getValue();

      TreeItem rootItem = new TreeItem(areaId, fullCode, label, level, parent, value);

      TreeNode treeNode1 = new TreeNode(rootItem);
      List<TreeViewEntity.DataBean> childrenList = treeViewEntity.getData().get(i).getChildren();
      // Children are attached before the top-level node is added to root; createBranch recurses
      // through every depth.
      createBranch(childrenList, treeNode1, type);
      root.addChild(treeNode1);
    }

    tView = new AndroidTreeView(mContext, root);
    tView.setDefaultAnimation(false);
    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
    // The click listener and reset cast each node's holder to TreeViewItemHolder, which this
    // default supplies for every node built here.
    tView.setDefaultViewHolder(TreeViewItemHolder.class);
    tView.setDefaultNodeClickListener(nodeClickListener);
    mContainer.addView(tView.getView());
  }

  private void createBranch(List<TreeViewEntity.DataBean> childrenList, TreeNode rootNode,
    String type) {
    // Recurses into each child's own children list, so every DataBean needs a non-null children
    // list, even a leaf; addEmptyBean sets an empty one.
    for (int i = 0; i < childrenList.size(); i++) {
      String areaId = childrenList.get(i).getAreaId();
      String fullCode = childrenList.get(i).getFullCode();
      String label =
        type.equals(TYPE_WASTE_CATEGORY) ? childrenList.get(i).getFullCode() : childrenList.get(i)
          .getLabel();
      String level = childrenList.get(i).getLevel();
      String parent = childrenList.get(i).getParent();
      String value = childrenList.get(i).getValue();
      TreeItem item = new TreeItem(areaId, fullCode, label, level, parent, value);
      TreeNode treeNode = new TreeNode(item);
      createBranch(childrenList.get(i).getChildren(), treeNode, type);
      rootNode.addChild(treeNode);
    }
  }

  private void addEmptyBean(TreeViewEntity treeViewEntity, String item) {
    // The all-entry has empty strings in every field except the label and has no children, so
    // picking it reports empty values with that label.
    TreeViewEntity.DataBean firstBean = new TreeViewEntity.DataBean();
    firstBean.setLabel(item);
    firstBean.setValue("");
    firstBean.setAreaId("");
    firstBean.setChildren(new ArrayList<TreeViewEntity.DataBean>());
    firstBean.setFullCode("");
    firstBean.setLevel("");
    firstBean.setParent("");
    treeViewEntity.getData().add(0, firstBean);
  }

  private void setSelectedPValue(String areaId, String fullCode, String label, String level,
    String parent, String value) {
    pValueMap.put(AREA_ID, areaId);
    pValueMap.put(FULL_CODE, fullCode);
    pValueMap.put(LABEL, label);
    pValueMap.put(LEVEL, level);
    pValueMap.put(PARENT, parent);
    pValueMap.put(VALUE, value);
  }

  private void setValue(String areaId, String fullCode, String label, String level, String parent,
    String value) {
    valueMap.put(AREA_ID, areaId);
    valueMap.put(FULL_CODE, fullCode);
    valueMap.put(LABEL, label);
    valueMap.put(LEVEL, level);
    valueMap.put(PARENT, parent);
    valueMap.put(VALUE, value);
  }

  /**
   * Returns the live map, not a copy, so later clicks change what a caller already holds.
   */
  public HashMap<String, String> getSelectedPValue() {
    return pValueMap;
  }

  public void show() {
    if (mDialog != null && !mDialog.isShowing()) {
      mDialog.show();
    }
  }

  public void dismiss() {
    if (mDialog != null && mDialog.isShowing()) {
      mDialog.dismiss();
    }
  }

  /**
   * Clears the highlight and collapses the tree but leaves both maps and previousSelectedNode as
   * they are, so confirming afterwards still reports the earlier pick.
   */
  public void reset() {
    if (previousSelectedNode != null) {
      ((TreeViewItemHolder)previousSelectedNode.getViewHolder()).setItemSelected(false);
    }
    if (tView != null) {
      tView.collapseAll();
    }
  }

  public interface OnItemSelectedListener {
    /**
     * selectedValue is the dialog's valueMap, keyed by the constants above.
     */
    void onSelected(DialogInterface dialog, HashMap<String, String> selectedValue);
  }
}
