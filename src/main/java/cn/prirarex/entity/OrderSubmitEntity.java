/*
 * A plain data holder for one submitted order: item counts per kind, contact and address text, and
 * three double amounts. It computes nothing itself, so callers must fill the counts and amounts
 * and keep them consistent with each other. toString renders the fields as JSON-like text in which
 * every value is quoted, numbers included.
 */
package cn.prirarex.entity;

/**
 * 功能介绍: 订单提交实体对象类
 */
public class OrderSubmitEntity {
    /**长筒鞋*/
    private int longShoesNum;
    /**浅筒鞋*/
    private int shoesNum;
    /**矮筒鞋*/
    private int shortShoesNum;
    /**包数量*/
    private int bagNum;
    /**联系电话*/
    private String conPhone;
    /**联系人姓名*/
    private String conName;
    /**所在区域*/
    private String area;
    /**街道*/
    private String address;
    /**衣服数量*/
    private int clothsNum;
    /**
     * One of the three double amounts; nothing here derives it from the item counts, and it stays
     * 0.0 unless set.
     */
    private double nursMoney;
    /**此电话号码*/
    private String phone;
    /**球鞋*/
    private int ballShoesNum;
    /**邮费*/
    private double shipMoney;
    /**订单金额*/
    private double orderMoney;

    /**
     * Leaves every count at 0, every amount at 0.0 and every string at null.
     */
    public OrderSubmitEntity() {
        super();
    }

    /**
     * Parameters follow field declaration order, and many neighbours share a type, so swapping
     * shoesNum and shortShoesNum would still compile. No value is checked, so negative counts and
     * null strings are stored as given.
     */
    public OrderSubmitEntity(int longShoesNum, int shoesNum, int shortShoesNum, int bagNum, String conPhone, String conName, String area, String address, int clothsNum, double nursMoney, String phone, int ballShoesNum, double shipMoney, double orderMoney) {
        this.longShoesNum = longShoesNum;
        this.shoesNum = shoesNum;
        this.shortShoesNum = shortShoesNum;
        this.bagNum = bagNum;
        this.conPhone = conPhone;
        this.conName = conName;
        this.area = area;
        this.address = address;
        this.clothsNum = clothsNum;
        this.nursMoney = nursMoney;
        this.phone = phone;
        this.ballShoesNum = ballShoesNum;
        this.shipMoney = shipMoney;
        this.orderMoney = orderMoney;
    }

    public int getLongShoesNum() {
        return longShoesNum;
    }

    public void setLongShoesNum(int longShoesNum) {
        this.longShoesNum = longShoesNum;
    }

    public int getShoesNum() {
        return shoesNum;
    }

    public void setShoesNum(int shoesNum) {
        this.shoesNum = shoesNum;
    }

    public int getShortShoesNum() {
        return shortShoesNum;
    }

    public void setShortShoesNum(int shortShoesNum) {
        this.shortShoesNum = shortShoesNum;
    }

    public int getBagNum() {
        return bagNum;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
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

    public int getClothsNum() {
        return clothsNum;
    }

    public void setClothsNum(int clothsNum) {
        this.clothsNum = clothsNum;
    }

    public double getNursMoney() {
        return nursMoney;
    }

    /**
     * Stored as given with no rounding, so double arithmetic elsewhere can leave values such as
     * 0.30000000000000004.
     */
    public void setNursMoney(double nursMoney) {
        this.nursMoney = nursMoney;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBallShoesNum() {
        return ballShoesNum;
    }

    public void setBallShoesNum(int ballShoesNum) {
        this.ballShoesNum = ballShoesNum;
    }

    public double getShipMoney() {
        return shipMoney;
    }

    public void setShipMoney(double shipMoney) {
        this.shipMoney = shipMoney;
    }

    /**
     * Returns the stored total, which is not recomputed from shipMoney or nursMoney.
     */
    public double getOrderMoney() {
        return orderMoney;
    }

    /**
     * The class never checks this against the other amounts.
     */
    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation with no escaping, so strings go in exactly as
        // held and a null field shows as "null" inside quotes. For example, bagNum 2 and
        // orderMoney 35.0 appear as "bagNum":"2" and "orderMoney":"35.0". The keys are the field
        // names, so renaming a field here changes the text that readers of this output receive.
        return "{"+
                "\"longShoesNum\":\"" + longShoesNum + '\"' +
                ",\"shoesNum\":\"" + shoesNum + '\"' +
                ",\"shortShoesNum\":\"" + shortShoesNum + '\"' +
                ",\"bagNum\":\"" + bagNum + '\"' +
                ",\"conPhone\":\"" + conPhone + '\"' +
                ",\"conName\":\"" + conName + '\"' +
                ",\"area\":\"" + area + '\"' +
                ",\"address\":\"" + address + '\"' +
                ",\"clothsNum\":\"" + clothsNum + '\"' +
                ",\"nursMoney\":\"" + nursMoney + '\"' +
                ",\"phone\":\"" + phone + '\"' +
                ",\"ballShoesNum\":\"" + ballShoesNum + '\"' +
                ",\"shipMoney\":\"" + shipMoney + '\"' +
                ",\"orderMoney\":\"" + orderMoney + '\"' +
                '}';
    }
}
