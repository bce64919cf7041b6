/*
 * Carries an in-game payment from the request to the payment page. pay checks for a login, fetches
 * a pay config and passes it to createOrder. After showRealName reports back, createOrder either
 * calls a channel class by reflection or starts the SDK's own flow in bgPay. bgPay loads the coin
 * balance and the vouchers, checks the red-packet balance when needed, and opens a payment popup.
 * The popup returns the user's choice to performOrder, which creates the order on the server and
 * opens the returned h5_url. Each step runs inside the previous request's callback, so the whole
 * chain is asynchronous.
 */
package com.bg.sdk.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bg.sdk.common.BGCHParams;
import com.bg.sdk.common.BGGsonUtil;
import com.bg.sdk.common.BGLog;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.BGTipsManager;
import com.bg.sdk.floatwin.BGFloatWinManager;
import com.bg.sdk.pay.ui.BGBFZPopWin;
import com.bg.sdk.pay.ui.BGPayPopWin;
import com.bg.sdk.pay.ui.BGPayPopWin_Old;
import com.bigun.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BGPayManager {
    /**
     * The popups pass these codes to performOrder as the order's payment way, and performOrder
     * compares the server's pay_way against the same values to decide how h5_url is opened.
     */
    public static final String PAY_WAY_YL = "yinlian";
    public static final String PAY_WAY_TX = "tianxie";
    public static final String PAY_WAY_WX = "weixin";
    public static final String PAY_WAY_ZFB = "zhifubao";

    /**
     * These values fill the buy_type field that BGPayPopWin builds. MONEY means nothing is
     * deducted, TX means vouchers and coins cover the whole price, and COMBINE covers the cases in
     * between. BUY_TYPE_RED has the same value as the literal 5 sent for red-packet payment.
     */
    public static final int BUY_TYPE_MONEY = 0;
    public static final int BUY_TYPE_COMBINE = 2;
    public static final int BUY_TYPE_RED = 5;
    public static final int BUY_TYPE_TX = 3;

    private static BGPayManager instance = null;

    private BGPayManager() {
    }

    public static BGPayManager getInstance() {
        if (instance == null) {
            instance = new BGPayManager();
        }
        return instance;
    }

    /**
     * 1.请求Enjoy配置
     * 2.创建订单
     *
     * @param orderInfo
     */
    public void pay(final BGOrderInfo orderInfo) {
        //if 未登录,提示补登
        if (BGSession.getLoginInfo() == null) {
            // Without login info nothing is requested, and the caller gets only this toast.
            BGLog.toast("你尚未登录！");
            return;
        }
        // The config request never stops the flow. On a 200 the data object is mapped onto
        // BGPayConfig, on any other status a default BGPayConfig is used, and createOrder runs in
        // both cases.
        BGPayAction.enjoyGame(orderInfo, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> info, String type) {
                //请求成功，创建订单
                if (type.equals("200")) {
                    JSONObject data = (JSONObject) info.get("data");
                    BGGsonUtil gson = new BGGsonUtil();
                    BGPayConfig payConfig = gson.fromJson(data.toString(), BGPayConfig.class);
                    createOrder(orderInfo, payConfig);
                } else {
                    createOrder(orderInfo, new BGPayConfig());
                }
            }
        });
    }

    //3.渠道支付，调用渠道的支付方法
    private void chPay(BGOrderInfo orderInfo) throws Exception {
        BGLog.d("渠道支付");
        // Looks up a static chPay(BGOrderInfo) on a class loaded by name. A missing class or
        // method, or an exception thrown by the call (wrapped in InvocationTargetException),
        // propagates to createOrder, which then runs bgPay instead.
        Class<?> chClass = Class.forName("com.prisara.union.channel.ITX3rdChannel");
        Method chPay = chClass.getDeclaredMethod("chPay", BGOrderInfo.class);
        chPay.invoke(null, orderInfo);
    }

    /**
     * 实名验证
     *
     * @param orderInfo
     * @param payConfig
     */
    private void createOrder(final BGOrderInfo orderInfo, final BGPayConfig payConfig) {
        //2.判断是否实名
        BGTipsManager.getInstance().showRealName("pay", new BGSDKListener() {
            // Payment starts only in this callback; the info and type it receives are not read. A
            // non-empty swh goes straight to bgPay, while a null or empty swh tries chPay first.
            @Override
            public void onFinish(Map<String, Object> info, String type) {
                //充值接口判断 swh 有值，即使用必过接口支付，无值则使用渠道支付
                if (payConfig.getSwh()!=null && payConfig.getSwh().length() >0) {
                    bgPay(orderInfo, payConfig);
                } else {
                    try {
                        chPay(orderInfo);
                    }catch (Exception e){
                        BGLog.d("渠道支付出错---采用必过支付：\n"+e.toString());
                        bgPay(orderInfo, payConfig);
                    }

                }
            }
        });
    }

    /**
     * @param orderInfo
     * @param payConfig
     */
    private void bgPay(final BGOrderInfo orderInfo, final BGPayConfig payConfig) {
        //请求用户信息
        BGPayAction.requestCardList(orderInfo, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> info, String type) {
                // On a 200 the coin balance and the voucher list are read from data, and the
                // anonymous TypeToken keeps the List<BGCard> element type for Gson. On any other
                // status the popup still opens, with zero coins and no vouchers.
                int txb = 0;
                List<BGCard> cardList = new ArrayList<>();
                if (type.equals("200")) {
                    JSONObject data = (JSONObject) info.get("data");
                    txb = data.optInt("txb");
                    JSONArray vouchers = data.optJSONArray("vouchers");
                    BGGsonUtil gson = new BGGsonUtil();
                    cardList = gson.fromJson(vouchers.toString(), new TypeToken<List<BGCard>>() {
                    }.getType());
                }
                //如果是红包模式，先请求红包信息
                if (BGFloatWinManager.getInstance().isRedEnvelopeState()) {
                    // The red-packet balance is fetched only when the float window reports
                    // red-envelope state. Otherwise the popup opens with red-packet pay turned
                    // off.
                    requestRedInfo(txb, cardList, orderInfo,payConfig);
                } else {
                    showPayPopWin(txb, cardList, orderInfo, false,payConfig);
                }

            }
        });

    }

    /**
     * 请求红包信息
     *
     * @param txb       平台币
     * @param cardList  优惠券
     * @param orderInfo 订单信息
     */
    private void requestRedInfo(final int txb, final List<BGCard> cardList, final BGOrderInfo orderInfo,final BGPayConfig payConfig) {
        // The three amounts arrive as strings and are parsed as floats. If any value fails to
        // parse, the catch falls through to the call after the block, which opens the popup with
        // red-packet pay off.
        BGPayAction.requestRedInfo(orderInfo, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> info, String type) {
                if (type.equals("200")) {
                    JSONObject data = (JSONObject) info.get("data");
                    String redMoney = data.optString("red_packet_money");//账户红包总金额
                    String dailyRedMoney = data.optString("red_packet_today_can_use_money");//日可用限额
                    String limitMoney = data.optString("red_packet_limit_money");//单笔限额

                    try {
                        int money = orderInfo.getMoney();
                        // The balance must be strictly greater than the order amount, so a balance
                        // exactly equal to money fails the check.
                        boolean isEnoughPay = Float.parseFloat(redMoney) > money;//判断红包充足
                        if (isEnoughPay) {
                            // Besides the balance check, the order must be at most 20000 (200.00
                            // in display units), within today's usable amount and within the
                            // per-payment limit when the server gives one.
                            isEnoughPay = money <= 20000 && money <= Float.parseFloat(dailyRedMoney);
                            // Example: money 5000, balance 6000, daily 10000 and an empty limit
                            // give true, while a limit of 3000 gives false.
                            if (!TextUtils.isEmpty(limitMoney)) {
                                isEnoughPay = isEnoughPay && !(money > Float.parseFloat(limitMoney));
                            }
                        }
                        showPayPopWin(txb, cardList, orderInfo, isEnoughPay,payConfig);
                        // Returning here stops the call below from opening a second popup.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showPayPopWin(txb, cardList, orderInfo, false,payConfig);
            }
        });
    }

    /**
     * 显示支付弹窗
     *
     * @param txb          平台币
     * @param cardList     卡片列表
     * @param orderInfo    订单信息
     * @param isEnoughPay  是否红包充足
     */
    private void showPayPopWin(int txb, List<BGCard> cardList, final BGOrderInfo orderInfo, boolean isEnoughPay,BGPayConfig payConfig) {
        //新的支付弹窗
        if(BGSession.getInitModel().getIs_use_new_pay() == 1){
            // Only the new popup receives isEnoughPay. Both popups pass the chosen way and the
            // cardInfo on to performOrder.
            BGPayPopWin.show(BGSession.getMainActivity(), orderInfo, payConfig,txb, cardList,isEnoughPay,new BGPayPopWin.BGPayWayListener() {
                @Override
                public void payWay(String type, Map<String, String> cardInfo) {
                    performOrder(orderInfo, type, cardInfo);
                }
            });
        }else{
            //老的支付弹窗
            BGPayPopWin_Old.show(BGSession.getMainActivity(), orderInfo,payConfig, txb, cardList, new BGPayPopWin_Old.BGPayWayListener() {
                @Override
                public void payWay(String type, Map<String, String> cardInfo) {
                    performOrder(orderInfo, type, cardInfo);
                }
            });

        }

    }

    /**
     * 4.请求创建订单
     *
     * @param orderInfo 订单信息
     * @param type      支付渠道
     * @param cardInfo  充值卡
     */
    public void performOrder(final BGOrderInfo orderInfo, final String type, Map<String, String> cardInfo) {
        // Inside the callback, type is the response status and hides the payment way passed in. On
        // a 200, the server's pay_way decides how h5_url opens, and a value matching neither WX
        // nor ZFB opens nothing here. On failure the server's msg is shown as a toast.
        BGPayAction.order(orderInfo, type, cardInfo, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> info, String type) {
                if (type.equals("200")) {
                    JSONObject data = (JSONObject) info.get("data");
                    data.optString("order_id");
                    String h5Url = data.optString("h5_url");
                    if (BGCHParams.getParams("IS_DEMO").equals("1")) {
                        // The suffix is added only when IS_DEMO is exactly 1, and it is appended
                        // as-is to whatever URL the server returned.
                        h5Url += "&is_test=1";
                    }
                    String payWay = data.optString("pay_way");
                    if (payWay.equals(PAY_WAY_WX)) {
                        //启动微信
                        try {
                            // If startActivity throws, for example because no app handles the URL,
                            // the error is logged and shown as a toast instead of ending the flow.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(h5Url));
                            BGSession.getMainActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            BGLog.e(e.toString());
                            BGLog.toast("支付失败，请安装微信！");
                        }
                    }

                    if (payWay.equals(PAY_WAY_ZFB)) {
                        //启动支付宝
                        BGBFZPopWin.getInstance().show(BGSession.getMainActivity(), h5Url);
                    }

                    payWay.equals(PAY_WAY_TX);

                } else {
                    //toast
                    String msg = (String) info.get("msg");
                    BGLog.toast(msg);
                }
            }
        });
    }
}
