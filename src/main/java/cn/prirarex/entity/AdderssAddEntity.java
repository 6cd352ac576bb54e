/*
 * Holds one delivery address as a serializable bean that also carries the inherited success flag
 * and message, so one object serves as both a server reply and an address record.
 */
package cn.prirarex.entity;

/**
 * 功能介绍: 收货地址实体类
 */
public class AdderssAddEntity extends MessageEntity {
    private static final long serialVersionUID = 1L;
    private int id;
    /**收货城市*/
    private String city;
    /**收货地区*/
    private String area;
    /**详细地址*/
    private String address;
    /**联系电话*/
    private String conPhone;
    /**联系人*/
    private String conName;
    /**是否默认地址*/
    private String defaults;
    /**所属会员*/
    private MemberBaseEntity member;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConPhone() {
        return conPhone;
    }

    public void setConPhone(String conPhone) {
        this.conPhone = conPhone;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    /**
     * The default-address flag is kept as text, not a boolean, and is written only through this
     * setter.
     */
    public void setDefaults(String defaults) {
        this.defaults = defaults;
    }

    /**
     * The member is held by reference and is serialized along with the address, since
     * MemberBaseEntity is Serializable.
     */
    public void setMember(MemberBaseEntity member) {
        this.member = member;
    }
}
