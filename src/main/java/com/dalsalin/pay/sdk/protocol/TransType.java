/*
 * Integer codes for transaction types, card entry ways and card-type flags, with helpers that read
 * bit fields out of an int and map a transaction code to a Chinese label.
 */
package com.dalsalin.pay.sdk.protocol;

public class TransType {
    
    /**
     * Codes 1 to 11 are consecutive, and each has its own case in getTransTypeDesc.
     */
    public final static int SALE = 1;                  // 消费
    public final static int SALE_VOID = 2;             // 消费撤销
    public final static int REFUND = 3;                // 退款
    public final static int CLOSED = 4;                // 关闭
    public final static int PREAUTH = 5;               // 预授权
    public final static int PREAUTH_VOID = 6;          // 预授权撤销
    public final static int PREAUTH_COMPLETE = 7;      // 预授权完成
    public final static int PREAUTH_COMPLETE_VOID = 8; // 预授权完成撤销
    public final static int REVERSE = 9;               // 冲正
    public final static int SALE_MEMBER = 10;          // 会员消费
    public final static int CHECK_BALANCE = 11;        // 余额查询
    
    // 卡介质方式
    public final static int WAY_BY_CARDSWIPED = 0x01;  // 刷卡
    public final static int WAY_BY_CARDINSERTED = 0x02;// 插卡
    public final static int WAY_BY_CARDSWING = 0x03;   // 挥卡
    
    /**
     * The card-type flags and CARD_BYPASSSIGN each use a separate bit above the low two, so they
     * can be ORed with a card entry way without overlapping it.
     */
    public final static int CARD_TYPE_DEBIT = 0x00000100;              // 借记卡
    public final static int CARD_TYPE_CREDIT = 0x00000010;             // 信用卡  
    public final static int CARD_TYPE_PREPAID = 0x00001000;            // 预付费卡（智能卡）
    public final static int CARD_TYPE_UNKNOWN = 0x00010000;            // 未知
    public final static int CARD_BYPASSSIGN = 0x10000000;              // 是否需要免签

    /**
     * Keeps only the low two bits: 0x00000102 gives 2 (inserted). A result of 0 is possible, and
     * it matches no WAY_* constant.
     */
    public static int getWayOfCard(int extInfo){
        return (extInfo & 0x00000003);
    }
    
    /** 是否需要免签 */
    public static boolean ifByPassSign(int services){
        // Masks with the single-bit flag and compares to it, so 0x10000100 gives true and
        // 0x00000100 gives false.
        return ((services & CARD_BYPASSSIGN) == CARD_BYPASSSIGN);
    }
    
    /** 交易类型定义 */
    public static String getTransTypeDesc(int TransType){
        // Any code outside 1..11, including 0 and negatives, gets "未定义状态".
        switch(TransType){
        case SALE:
            return "消费";
        case SALE_VOID:
            return "消费撤销";
        case REFUND:
            return "退货";
        case CLOSED:
            return "关闭";
        case PREAUTH:
            return "预授权";
        case PREAUTH_VOID:
            return "预授权撤销";
        case PREAUTH_COMPLETE:
            return "预授权完成";
        case PREAUTH_COMPLETE_VOID:
            return "预授权完成撤销";
        case REVERSE:
            return "冲正";
        case SALE_MEMBER:
            return "会员消费";
        case CHECK_BALANCE:
            return "余额查询";
        default:
            return "未定义状态";
        }
    }
}
