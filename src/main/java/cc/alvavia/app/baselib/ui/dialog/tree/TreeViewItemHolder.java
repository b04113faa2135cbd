/*
 * Draws one tree row from a TreeItem. createNodeView inflates the row and keeps its arrow and text
 * views in fields, which toggle and setItemSelected then restyle. TreeItem carries the six strings
 * that TreeViewDialog both displays and copies into its selection maps.
 */
package cc.alvavia.app.baselib.ui.dialog.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.alvavia.app.baselib.BaseApp;
import cc.alvavia.app.baselib.R;

import com.unnamed.b.atv.model.TreeNode;

public class TreeViewItemHolder extends TreeNode.BaseNodeViewHolder<TreeViewItemHolder.TreeItem> {

  private ImageView arrowImg;
  private TextView  contentText;

  public TreeViewItemHolder(Context context) {
    super(context);
  }

  @Override
  public View createNodeView(TreeNode node, TreeItem value) {
    View view = LayoutInflater.from(context).inflate(R.layout.base_item_tree_view, null, false);
    arrowImg = view.findViewById(R.id.tree_item_arrow_img);
    contentText = view.findViewById(R.id.tree_item_content_text);
    contentText.setText(value.label);
    // Leaves hide the arrow with INVISIBLE rather than GONE, which keeps its space so their labels
    // line up with those of parent rows.
    if (node.getChildren().size() == 0) {
      arrowImg.setVisibility(View.INVISIBLE);
    }
    return view;
  }

  @Override
  public void toggle(boolean expand) {
    arrowImg.setImageResource(expand ? R.mipmap.ic_arrow_up_black : R.mipmap.ic_arrow_down_black);
  }

  /**
   * createNodeView must have run first, since it sets contentText; both colors are read through
   * the application instance, not the holder's context.
   */
  public void setItemSelected(boolean selected) {
    contentText.setTextColor(selected
      ? ContextCompat.getColor(BaseApp.getInstance(), R.color.colorPrimary)
      : ContextCompat.getColor(BaseApp.getInstance(), R.color.colorTextPrimary));
  }

  public static class TreeItem {
    public String areaId; //当前的id
    public String fullCode;
    /**
     * Display text, which may differ from the source label, e.g. value plus label for top-level
     * waste categories.
     */
    public String label; //名称
    public String level; //当前层级
    public String parent; //父级 id
    public String value; //编号

    public TreeItem(String areaId, String fullCode, String label, String level, String parent,
      String value) {
      this.areaId = areaId;
      this.fullCode = fullCode;
      this.label = label;
      this.level = level;
      this.parent = parent;
      this.value = value;
    }
  }
}
