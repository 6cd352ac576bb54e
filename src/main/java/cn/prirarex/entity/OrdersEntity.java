/*
 * Serializable order bean that PayOrderActivity reads from its launching intent and also receives
 * back from the server after submitting. On top of the inherited success flag and message, it
 * carries contact and address text, three money amounts, status strings, per-kind item counts and
 * a member reference. Amounts are doubles, and counts are ints that read 0 when unset, meaning
 * none of that kind.
 */
package cn.prirarex.entity;

/**
 * 功能介绍: 订单实体类
 */
public class OrdersEntity extends MessageEntity {
    private static final long serialVersionUID = 1L;
    private int id;
    /**订单号*/
    private String orderNumber;
    /**联系电话*/
    private String conPhone;
    /**联系人姓名*/
    private String conName;
    /**所在区域*/
    private String area;
    /**街道*/
    private String address;
    /**
     * Like shipStatus and the six Best counts, this field has a setter but no getter here, so its
     * value leaves the object only through serialization.
     */
    private String shipName;
    /**上门费*/
    private double shipMoney;
    private String shipStatus;
    /**支付状态*/
    private String payState;
    /**下单时间*/
    private String orderTime;
    /**订单金额*/
    private double orderMoney;
    /**服务费*/
    private double nursMoney;
    /**订单状态*/
    private String orderStatus;
    /**包数量*/
    private int bagNum;
    /**衣服数量*/
    private int clothsNum;
    /**浅筒鞋*/
    private int shoesNum;
    /**球鞋*/
    private int ballShoesNum;
    /**矮筒鞋*/
    private int shortShoesNum;
    /**长筒鞋*/
    private int longShoesNum;
    /**
     * The six Best counts mirror the six item counts kind by kind and, like them, read 0 until
     * set.
     */
    private int bagBest;
    private int clothsBest;
    private int shoesBest;
    private int ballShoesBest;
    private int shortShoesBest;
    private int longShoesBest;
    /**所属会员*/
    private MemberBaseEntity member;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The order number becomes the payment request's out_trade_no. After a successful submit the
     * server's order replaces this whole object, so from then on the number comes from the server.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    /**
     * PayOrderActivity shows this as ￥ plus the double's default text, so 15 shows as ￥15.0.
     */
    public double getShipMoney() {
        return shipMoney;
    }

    public void setShipMoney(double shipMoney) {
        this.shipMoney = shipMoney;
    }

    public void setShipStatus(String shipStatus) {
        this.shipStatus = shipStatus;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * The total goes to the server as it is and into the payment string as total_amount, in the
     * same text form, for example 88.0.
     */
    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * The three amounts are stored independently; nothing here derives one from the others or
     * checks that they add up.
     */
    public double getNursMoney() {
        return nursMoney;
    }

    public void setNursMoney(double nursMoney) {
        this.nursMoney = nursMoney;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The item counts are copied one by one into OrderSubmitEntity, whose argument order differs
     * from the field order here, so match them by name.
     */
    public int getBagNum() {
        return bagNum;
    }

    public void setBagNum(int bagNum) {
        this.bagNum = bagNum;
    }

    public int getClothsNum() {
        return clothsNum;
    }

    public void setClothsNum(int clothsNum) {
        this.clothsNum = clothsNum;
    }

    public int getShoesNum() {
        return shoesNum;
    }

    public void setShoesNum(int shoesNum) {
        this.shoesNum = shoesNum;
    }

    public int getBallShoesNum() {
        return ballShoesNum;
    }

    public void setBallShoesNum(int ballShoesNum) {
        this.ballShoesNum = ballShoesNum;
    }

    public int getShortShoesNum() {
        return shortShoesNum;
    }

    public void setShortShoesNum(int shortShoesNum) {
        this.shortShoesNum = shortShoesNum;
    }

    public int getLongShoesNum() {
        return longShoesNum;
    }

    public void setLongShoesNum(int longShoesNum) {
        this.longShoesNum = longShoesNum;
    }

    public void setBagBest(int bagBest) {
        this.bagBest = bagBest;
    }

    public void setClothsBest(int clothsBest) {
        this.clothsBest = clothsBest;
    }

    public void setShoesBest(int shoesBest) {
        this.shoesBest = shoesBest;
    }

    public void setBallShoesBest(int ballShoesBest) {
        this.ballShoesBest = ballShoesBest;
    }

    public void setShortShoesBest(int shortShoesBest) {
        this.shortShoesBest = shortShoesBest;
    }

    public void setLongShoesBest(int longShoesBest) {
        this.longShoesBest = longShoesBest;
    }

    public void setMember(MemberBaseEntity member) {
        this.member = member;
    }
}
