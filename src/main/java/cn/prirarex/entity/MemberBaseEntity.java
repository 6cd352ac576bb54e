/*
 * Serializable bean for one member's basic data, nested in the address, order and
 * verification-code beans; every field has a plain getter and setter.
 */
package cn.prirarex.entity;

import java.io.Serializable;

/**
 * 功能介绍: 会员基本信息实体类
 */
public class MemberBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    /**手机号*/
    private String phone;
    /**注册时间*/
    private String regTime;
    /**余额*/
    private String money;
    /**
     * A bare int with no named values here; an unset member reads 0.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    /**
     * The balance is text, so callers must parse it before doing any arithmetic.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
