/*
 * Base for reply beans: a success flag and a message, which subclasses extend with their own data.
 * PayOrderActivity checks isSuccess and shows getMessage when it is false.
 */
package cn.prirarex.entity;

import java.io.Serializable;

/**
 * 功能介绍: 接口返回的结果信息实体类
 */
public class MessageEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**是否成功*/
    private boolean success;
    /**返回信息*/
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
