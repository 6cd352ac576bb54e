/*
 * Reply bean that adds a member record to the inherited success flag and message; the member stays
 * null until set.
 */
package cn.prirarex.entity;

/**
 * 功能介绍: 验证码返回实体类，message 为验证码
 */
public class VerificationCodeEntity extends MessageEntity {
    private static final long serialVersionUID = 1L;
    private MemberBaseEntity baseEntity;

    public MemberBaseEntity getBaseEntity() {
        return baseEntity;
    }

    public void setBaseEntity(MemberBaseEntity baseEntity) {
        this.baseEntity = baseEntity;
    }
}
