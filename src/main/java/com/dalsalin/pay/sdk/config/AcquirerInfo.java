/*
 * Describes bank-card and wallet acquirers by id, name, merchant and terminal ids and a capability
 * bitmask. It also converts between acquirer ids, type strings and Chinese display labels. Wallet
 * ids sit in the 0x0001xxxx range, while isBankCard treats every id up to 0xFFFF as a card.
 * getUnifiedAcquirerId and getAcquirerIdDesc both build on these range checks. Instances go to and
 * from JSON text through the two fastjson-based parse overloads, and toString turns the capability
 * mask into text via getTradeCapabilityDesc.
 */
package com.dalsalin.pay.sdk.config;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class AcquirerInfo {
    public static final int ACQUIRER_ID_QIANBAO = 1;
    public static final int ACQUIRER_ID_FUFEITONG = 2;
    public static final int ACQUIRER_ID_HUASHI = 3;
    public static final int ACQUIRER_ID_ZHIFUBAO = 0x00010001;
    public static final int ACQUIRER_ID_WEIXIN = 0x00010002;

    /**
     * Shares the value 0x00010002 with ACQUIRER_ID_WEIXIN, so isWeiXin's five comparisons test
     * only four distinct ids.
     */
    public static final int ACQUIRER_ID_WEIXIN_002 = 0x00010002;

    /**
     * isWeiXin accepts each of these ids, so getUnifiedAcquirerId folds each of them into
     * ACQUIRER_ID_WEIXIN; for example 0x00010007 comes back as 0x00010002.
     */
    public static final int ACQUIRER_ID_WEIXIN_000 = 0x00010008;
    public static final int ACQUIRER_ID_WEIXIN_006 = 0x00010006;
    public static final int ACQUIRER_ID_WEIXIN_001 = 0x00010007;
    public static final int ACQUIRER_ID_QQQIANBAO = 0x00010004;
    public static final int ACQUIRER_ID_BAIDU = 0x00010003;
    public static final int ACQUIRER_ID_JINGDONGQIANBAO = 0x00010005;
    // 银行卡的收单方ID最小值为0xFFF0，最大值为0xFFFF
    public static final int ACQUIRER_UNIONPAY = 0x0000FFF0;
    /**
     * isBankCard compares with "<=", so this value itself is treated as a bank card.
     */
    public static final int ACQUIRER_UNIONPAY_MAXID = 0x0000FFFF;

    public String name;
    public boolean enabled;
    public int receiptCount;
    public String merchantId;
    public String terminalId;
    public int acquirerId;
    /**
     * Holds TRADE_CAP_* flags ORed together, or TRADE_CAP_ALL; getTradeCapabilityDesc turns it
     * into the text that toString prints.
     */
    public int tradeCapbilities;

    /**
     * -1 has every bit set, so a mask test against any single flag also succeeds;
     * getTradeCapabilityDesc checks for it first and returns the single label "全部".
     */
    public final static int TRADE_CAP_ALL = -1;
    public final static int TRADE_CAP_SALE = 1;
    public final static int TRADE_CAP_QUERYBALANCE = 2;
    public final static int TRADE_CAP_PREAUTH = 4;
    public final static int TRADE_CAP_REFUND = 8;
    public final static int TRADE_CAP_SALEVOID = 0x10;
    public final static int TRADE_CAP_PREAUTHVOID = 0x20;
    public final static int TRADE_CAP_PREAUTHCOMPLETE = 0x40;
    public final static int TRADE_CAP_PREAUTHCOMPLETEVOID = 0x80;

    /**
     * isWalletType and getAcquirerTypeDesc match these strings with equals, so case matters:
     * "Alipay" would not match "alipay".
     */
    public static String ACQUIRER_TYPE_CUPS = "cups"; // 银联卡
    public static String ACQUIRER_TYPE_UNIFYSCAN = "unifyScan"; // B扫C 统一扫码付
    public static String ACQUIRER_TYPE_ALIPAY = "alipay";
    public static String ACQUIRER_TYPE_WECHAT = "wechat";
    public static String ACQUIRER_TYPE_BAIDU = "baidu";
    public static String ACQUIRER_TYPE_JD = "jd"; // 京东
    public static String ACQUIRER_TYPE_QQ = "qq";
    public static String ACQUIRER_TYPE_BESTPAY = "bestpay"; // 翼支付
    public static String ACQUIRER_TYPE_SMARTPAY = "smartpay"; // 预付费卡
    public static String ACQUIRER_TYPE_CASH = "cash"; // 现金记账
    public static String ACQUIRER_TYPE_MEITUAN = "meituan"; // 美团记账
    public static String ACQUIRER_TYPE_DIANPING = "dianping"; // 大众点评记账
    public static String ACQUIRER_TYPE_NUOMI = "nuomi"; // 糯米记账
    public static String ACQUIRER_TYPE_POINT = "point"; // 积分会员
    public static String ACQUIRER_TYPE_VALUE = "value"; // 储值卡会员
    public static String ACQUIRER_TYPE_COUPON = "coupon"; // 优惠券会员
    public static String ACQUIRER_TYPE_DISCOUNT = "discount"; // 会员打折
    public static String ACQUIRER_TYPE_OTHER = "other"; // 其他记账

    /**
     * The argument must be non-null, since the first equals call on it would throw
     * NullPointerException. Only the six wallet strings return true; "cups", "unifyScan",
     * "smartpay" and the bookkeeping and member types return false.
     */
    public static boolean isWalletType(String acquirerType) {
        if (acquirerType.equals(ACQUIRER_TYPE_ALIPAY)
                || acquirerType.equals(ACQUIRER_TYPE_WECHAT)
                || acquirerType.equals(ACQUIRER_TYPE_BAIDU)
                || acquirerType.equals(ACQUIRER_TYPE_JD)
                || acquirerType.equals(ACQUIRER_TYPE_QQ)
                || acquirerType.equals(ACQUIRER_TYPE_BESTPAY)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh list on each call with six entries. All are disabled, with receipt count 2,
     * empty merchant and terminal ids and every trade capability, so a caller can change the
     * returned objects without affecting later calls.
     */
    public static ArrayList<AcquirerInfo> getAllAcquireInfos() {
        ArrayList<AcquirerInfo> infos = new ArrayList<AcquirerInfo>();
        // 0x0000FFFE lies inside the 0xFFF0..0xFFFF card range, so isBankCard is true and
        // getUnifiedAcquirerId maps it to ACQUIRER_UNIONPAY (0xFFF0).
        infos.add(new AcquirerInfo("银联", false, 2, "", "", 0x0000FFFE,
                TRADE_CAP_ALL));
        infos.add(new AcquirerInfo("微信支付", false, 2, "", "", ACQUIRER_ID_WEIXIN,
                TRADE_CAP_ALL));
        infos.add(new AcquirerInfo("支付宝", false, 2, "", "", ACQUIRER_ID_ZHIFUBAO,
                TRADE_CAP_ALL));
        infos.add(new AcquirerInfo("QQ钱包", false, 2, "", "",
                ACQUIRER_ID_QQQIANBAO, TRADE_CAP_ALL));
        infos.add(new AcquirerInfo("百度钱包", false, 2, "", "",
                ACQUIRER_ID_BAIDU, TRADE_CAP_ALL));
        infos.add(new AcquirerInfo("京东钱包", false, 2, "", "",
                ACQUIRER_ID_JINGDONGQIANBAO, TRADE_CAP_ALL));
        return infos;
    }

    /**
     * Any id up to and including 0xFFFF counts, including 0, negatives and the ids 1, 2 and 3, not only
     * 0xFFF0..0xFFFF.
     */
    public static boolean isBankCard(int acquirerId) {
        return (acquirerId <= ACQUIRER_UNIONPAY_MAXID);
    }

    public static boolean isWeiXin(int acquirerId) {
        return (acquirerId == ACQUIRER_ID_WEIXIN
                || acquirerId == ACQUIRER_ID_WEIXIN_002
                || acquirerId == ACQUIRER_ID_WEIXIN_000
                || acquirerId == ACQUIRER_ID_WEIXIN_006 || acquirerId == ACQUIRER_ID_WEIXIN_001);
    }

    public static boolean isZhiFuBao(int acquirerId) {
        return (acquirerId == ACQUIRER_ID_ZHIFUBAO);
    }

    public static boolean isQQQianbao(int acquirerId) {
        return (acquirerId == ACQUIRER_ID_QQQIANBAO);
    }

    public static boolean isBaiduQianbao(int acquirerId) {
        return (acquirerId == ACQUIRER_ID_BAIDU);
    }

    public static boolean isJingdongQianbao(int acquirerId) {
        return (acquirerId == ACQUIRER_ID_JINGDONGQIANBAO);
    }

    /**
     * Maps each id in a family to that family's representative id and returns any other id
     * unchanged; for example 0x00010009 matches nothing and comes back as is.
     */
    public static int getUnifiedAcquirerId(int acquirerId) {
        int id = acquirerId;
        // The card test accepts every id up to 0xFFFF, so ids 0, 1, 2 and 3 also become 0xFFF0
        // here. Wallet ids are all above 0xFFFF, so at most one branch can match.
        if (isBankCard(id)) {
            id = ACQUIRER_UNIONPAY;
        } else if (isWeiXin(id)) {
            id = ACQUIRER_ID_WEIXIN;
        } else if (isZhiFuBao(id)) {
            id = ACQUIRER_ID_ZHIFUBAO;
        } else if (isQQQianbao(id)) {
            id = ACQUIRER_ID_QQQIANBAO;
        } else if (isBaiduQianbao(id)) {
            id = ACQUIRER_ID_BAIDU;
        } else if (isJingdongQianbao(id)) {
            id = ACQUIRER_ID_JINGDONGQIANBAO;
        }
        return id;
    }

    /**
     * null yields an empty string, while any other unmatched text, including "", yields "错误", so a
     * missing type can be told apart from an unknown one.
     */
    public static String getAcquirerTypeDesc(String acquirerType) {
        if (acquirerType == null) {
            return "";
        } else if (acquirerType.equals(ACQUIRER_TYPE_CUPS)) {
            return "银联卡";
        } else if (acquirerType.equals(ACQUIRER_TYPE_UNIFYSCAN)) {
            return "统一扫码付(B扫C)";
        } else if (acquirerType.equals(ACQUIRER_TYPE_ALIPAY)) {
            return "支付宝钱包";
        } else if (acquirerType.equals(ACQUIRER_TYPE_WECHAT)) {
            return "微信钱包";
        } else if (acquirerType.equals(ACQUIRER_TYPE_BAIDU)) {
            return "百度钱包";
        } else if (acquirerType.equals(ACQUIRER_TYPE_JD)) {
            return "京东钱包";
        } else if (acquirerType.equals(ACQUIRER_TYPE_QQ)) {
            return "QQ钱包";
        } else if (acquirerType.equals(ACQUIRER_TYPE_BESTPAY)) {
            return "翼支付钱包";
        } else if (acquirerType.equals(ACQUIRER_TYPE_SMARTPAY)) {
            return "预付费卡";
        } else if (acquirerType.equals(ACQUIRER_TYPE_CASH)) {
            return "现金记账";
        } else if (acquirerType.equals(ACQUIRER_TYPE_MEITUAN)) {
            return "美团记账";
        } else if (acquirerType.equals(ACQUIRER_TYPE_DIANPING)) {
            return "大众点评记账";
        } else if (acquirerType.equals(ACQUIRER_TYPE_NUOMI)) {
            return "糯米记账";
        } else if (acquirerType.equals(ACQUIRER_TYPE_POINT)) {
            return "积分(会员)";
        } else if (acquirerType.equals(ACQUIRER_TYPE_VALUE)) {
            return "储值卡(会员)";
        } else if (acquirerType.equals(ACQUIRER_TYPE_COUPON)) {
            return "优惠券(会员)";
        } else if (acquirerType.equals(ACQUIRER_TYPE_DISCOUNT)) {
            return "会员打折(会员)";
        } else if (acquirerType.equals(ACQUIRER_TYPE_OTHER)) {
            return "其他记账";
        }
        return "错误";

    }

    public AcquirerInfo() {
    }

    public AcquirerInfo(String name, boolean enabled, int receiptCount,
            String merchantId, String terminalId, int acquirerId,
            int tradeCapbilities) {
        this.name = name;
        this.enabled = enabled;
        this.receiptCount = receiptCount;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
        this.acquirerId = acquirerId;
        this.tradeCapbilities = tradeCapbilities;
    }

    /**
     * A null string gives null without reaching fastjson; any other text goes to JSON.parseObject,
     * which maps its keys onto this class's properties.
     */
    public static AcquirerInfo parse(String info) {

        if (null == info) {
            return null;
        }

        return JSON.parseObject(info, AcquirerInfo.class);
    }

    /**
     * Serialises with fastjson. Java picks the overload by argument type, so the two parse methods
     * are the two directions of the same conversion.
     */
    public static String parse(AcquirerInfo info) {
        return JSON.toJSONString(info);
    }

    public static String getAcquirerIdDesc(int id) {
        // The switch catches ids 1, 2 and 3 before the default branch, because isBankCard would
        // otherwise label them "银行卡" like any other id up to 0xFFFF.
        switch (id) {
        case 1:
            return "钱宝";

        case 2:
            return "付费通";

        case 3:
            return "华势";

        default:
            // Checks the card range first, then each wallet family; ids above 0xFFFF that match no
            // family, such as 0x00010009, fall through to "未知".
            if (isBankCard(id)) {
                return "银行卡";
            } else if (isZhiFuBao(id)) {
                return "支付宝";
            } else if (isWeiXin(id)) {
                return "微信";
            } else if (isBaiduQianbao(id)) {
                return "百度钱包";
            } else if (isQQQianbao(id)) {
                return "QQ钱包";
            } else if (isJingdongQianbao(id)) {
                return "京东钱包";
            } else {
                return "未知";
            }
        }
    }

    /**
     * Spells out only four flags, in the order sale, pre-auth, balance query, refund, each
     * followed by a space; the void and completion flags add nothing. For example 9 (SALE|REFUND)
     * gives "消费 退款 ", and 0x10 gives "".
     */
    public static String getTradeCapabilityDesc(int tradeCapabilities) {
        String out = "";
        if (tradeCapabilities == TRADE_CAP_ALL) {
            return "全部";
        }

        if ((tradeCapabilities & TRADE_CAP_SALE) != 0) {
            out += "" + "消费 ";
        }
        if ((tradeCapabilities & TRADE_CAP_PREAUTH) != 0) {
            out += "预授权 ";
        }
        if ((tradeCapabilities & TRADE_CAP_QUERYBALANCE) != 0) {
            out += "余额查询 ";
        }
        if ((tradeCapabilities & TRADE_CAP_REFUND) != 0) {
            out += "退款 ";
        }

        return out;
    }

    @Override
    public String toString() {
        // Prints only the name, merchant id, terminal id and capabilities; acquirerId, enabled and
        // receiptCount are left out.
        return String.format("支付方式名[%s],商户号[%s],终端号[%s],支付功能[%s]", name, merchantId,
                terminalId, getTradeCapabilityDesc(tradeCapbilities));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getReceiptCount() {
        return receiptCount;
    }

    public void setReceiptCount(int receiptCount) {
        this.receiptCount = receiptCount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public int getTradeCapbilities() {
        return tradeCapbilities;
    }

    public void setTradeCapbilities(int tradeCapbilities) {
        this.tradeCapbilities = tradeCapbilities;
    }
}
