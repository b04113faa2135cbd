/*
 * State of one cell in a photo or video picker grid. A cell either holds a local file in path,
 * which gains id, url and fileBean after upload, or is the add button marked by resId. fileName
 * can be set but not read here, and photoDoodle can be read but not set, so it stays false unless
 * it is filled by reflection.
 */
package cc.alvavia.app.baselib.model.entity;

/**
 * 已选择的图片/视频。path 为本地路径，id/url 为上传后的文件信息，
 * resId 仅用于"添加"按钮格子。
 */
public class PhotoSelectEdInfo {

    private String id;
    private String path;
    private String url;
    private String type;
    private String fileName;
    /**
     * 0 by default in cells that hold a file.
     */
    private int resId;
    private boolean photoDoodle;
    /**
     * Full upload result kept next to id and url, so the file name and relative path are still
     * available after upload.
     */
    private FileUploadResponseEntity.MessageBean fileBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isPhotoDoodle() {
        return photoDoodle;
    }

    public FileUploadResponseEntity.MessageBean getFileBean() {
        return fileBean;
    }

    public void setFileBean(FileUploadResponseEntity.MessageBean fileBean) {
        this.fileBean = fileBean;
    }
}
