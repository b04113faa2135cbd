/*
 * Generic envelope for API responses. code, msg and success describe the outcome, total gives a
 * count for lists, and extend carries extra data of any shape. The same type parameter T is used
 * for obj and for each element of data, so a caller reading a list picks T as the element type.
 */
package cc.alvavia.app.baselib.model.net;

import java.util.List;

/**
 * 接口统一返回体。列表类数据在 data，非列表类数据在 obj；
 * 加密接口的列表数据以密文放在 dataStr，obj 也为密文字符串（见 ApiCenter）。
 */
public class BaseResponseEntity<T> {

    private int code;
    private String msg;
    private boolean success;
    private T obj;
    private List<T> data;
    private String dataStr;
    private Object extend;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getObj() {
        return obj;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getDataStr() {
        return dataStr;
    }

    public Object getExtend() {
        return extend;
    }

    public int getTotal() {
        return total;
    }
}
