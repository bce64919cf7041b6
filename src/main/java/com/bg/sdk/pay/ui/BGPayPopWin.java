/*
 * Builds and runs the payment popup. It shows the product and the price, lets the user pick a
 * voucher and one of two payment ways, or pay from the red-packet balance when that is allowed.
 * The choice is reported through BGPayWayListener. Three static fields hold the selection and are
 * shared by every helper and every call to show. On each show, currentCard is reset from the
 * sorted voucher list and isSelectRedPay is reset to false, but payType is kept, so the last
 * chosen way is preselected the next time. updateView redraws the voucher, coin and button texts
 * from this state, and generalCardInfo turns the same state into the fields sent with the order.
 */
package com.bg.sdk.pay.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bg.sdk.common.BGLog;
import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGUIHelper;
import com.bg.sdk.common.ui.BGPopWindow;
import com.bg.sdk.pay.BGCard;
import com.bg.sdk.pay.BGOrderInfo;
import com.bg.sdk.pay.BGPayConfig;
import com.bg.sdk.pay.BGPayManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BGPayPopWin {
    //当前默认选择的卡片
    private static BGCard currentCard = null;

    //true:使用支付宝，false:使用微信支付
    private static boolean payType = false;
    /**
     * This stays true while red-packet pay is active. While it is set, voucher and pay-way clicks
     * are ignored, and the order is sent as buy_type 5 with every amount set to zero.
     */
    private static boolean isSelectRedPay;

    public interface BGPayWayListener {
        void payWay(String payType, Map<String,String> cardInfo);
    }

    public static void show(final Activity activity, final BGOrderInfo orderInfo, BGPayConfig payConfig,
                            final int txb, final List<BGCard> cardList, boolean isEnoughPay, final BGPayWayListener listener) {
        final View view = LayoutInflater.from(BGSession.getApplicationContext()).inflate(BGUIHelper.layoutID("biguo_pay_view"), null, false);
        // measure(0,0) measures with an unspecified size, so the measured width and height are
        // available before layout. They form the posResolution string passed to the voucher
        // picker.
        view.measure(0, 0);
        final BGPopWindow popupWindow = new BGPopWindow(activity, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, false);
        View rootview = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        final String posResolution = popupWindow.getContentView().getMeasuredWidth()+"x"+popupWindow.getContentView().getMeasuredHeight();
        // While the popup is open, the activity window is faded to alpha 0.3 with FLAG_DIM_BEHIND.
        // This listener restores alpha 1 and clears the flag once the popup is dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        //获取默认使用的大的卡券
        sortAndGetFirst(cardList);
        //关闭按钮
        view.findViewById(BGUIHelper.ID("biguo_btn_close_area")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.closePopWin();
            }
        });

        //商品描述
        TextView tv_pay_title = (TextView) view.findViewById(BGUIHelper.ID("biguo_tv_title"));
        tv_pay_title.setText(orderInfo.getProductName());
        //支付金额
        final TextView tv_pay_price = (TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_price"));

        //卡券选择
        view.findViewById(BGUIHelper.ID("biguo_pay_rl_voucher")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果红包支付被选中
                if (isSelectRedPay) return;
                showCardList(view,posResolution, orderInfo, txb, cardList);
            }
        });

        //支付方式
        final TextView tv_pay_type = (TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_type"));
        tv_pay_type.setText(payType ? "支付宝支付" : "微信支付");
        view.findViewById(BGUIHelper.ID("biguo_pay_rl_pay_type")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果红包支付被选中
                if (isSelectRedPay) return;
                showPayWayPopWin(new BGPayWayPopWin.BGPayWayListener() {
                    @Override
                    public void payWay(String type) {
                        // Only the two known ways change payType and the label. A null or any
                        // other type keeps the current choice.
                        if(type == null){
                            return;
                        }
                        if (BGPayManager.PAY_WAY_WX.equals(type)) {
                            payType = false;
                            tv_pay_type.setText("微信支付");
                        } else if (BGPayManager.PAY_WAY_ZFB.equals(type)) {
                            payType = true;
                            tv_pay_type.setText("支付宝支付");
                        }
                    }
                });
            }
        });

        //支付
        view.findViewById(BGUIHelper.ID("biguo_pay_btn_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amounts are computed from the state at click time, so a voucher or
                // red-packet change made just before the click is included.
                if (payType) {
                    listener.payWay(BGPayManager.PAY_WAY_ZFB, generalCardInfo(orderInfo.getMoney(),txb));
                } else {
                    listener.payWay(BGPayManager.PAY_WAY_WX, generalCardInfo(orderInfo.getMoney(),txb));
                }
                popupWindow.closePopWin();
            }
        });

        // Money is in hundredths of the displayed unit: 1500 shows as 15 and 1550 as 15.5. The
        // same rule is used for every amount in updateView.
        float price = orderInfo.getMoney() / 100f;

        if (orderInfo.getMoney() % 100 == 0) {
            tv_pay_price.setText(String.format("%.0f",price));
        } else {
            tv_pay_price.setText(price + "");
        }

        //红包支付
        isSelectRedPay = false;
        // Red-packet pay is preselected whenever the balance check passed. The checkbox then
        // switches between it and the voucher and coin calculation, redrawing the view on each
        // change.
        if (isEnoughPay) {
            view.findViewById(BGUIHelper.ID("biguo_pay_rl_money")).setVisibility(View.VISIBLE);
            view.findViewById(BGUIHelper.ID("bg_btn_tips")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BGLog.toast("红包金额不能与其他支付方式混合使用");
                }
            });
            TextView textView = (TextView) view.findViewById(BGUIHelper.ID("biguo_pay_rl_tv_money"));
            // This reuses the price text set above, so it must run after the price has been
            // formatted.
            textView.setText("将从红包余额中-" + tv_pay_price.getText() + "元");
            isSelectRedPay = true;

            CheckBox cbRedPay = (CheckBox) view.findViewById(BGUIHelper.ID("bg_checkbox_red_pay"));
            cbRedPay.setVisibility(View.VISIBLE);
            cbRedPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                    isSelectRedPay = check;
                    updateView(view, orderInfo, txb);
                }
            });
        }

        updateView(view, orderInfo, txb);
    }

    /**
     * Sorts the list in place: usable cards (can_used 1) come first, and each group is ordered by
     * voucher_money from high to low. The first card is selected only if it is usable; otherwise
     * currentCard stays a new BGCard. Either way currentCard is non-null afterwards, which
     * updateView and generalCardInfo depend on. Example: cards of 500 (unusable), 300 and 800 sort
     * as 800, 300, 500, and 800 is selected.
     */
    private static void sortAndGetFirst(List<BGCard> cardList) {
        currentCard = new BGCard();
        Collections.sort(cardList, new Comparator<BGCard>() {
            @Override
            public int compare(BGCard left, BGCard right) {
                if (left.getCan_used() == 1) {
                    if (right.getCan_used() == 1) {
                        return right.getVoucher_money() - left.getVoucher_money();
                    } else {
                        return -1;
                    }
                } else {
                    if (right.getCan_used() == 1) {
                        return 1;
                    } else {
                        return right.getVoucher_money() - left.getVoucher_money();
                    }
                }
            }
        });
        if (cardList.size() > 0) {
            if (cardList.get(0).getCan_used() == 1) {
                currentCard = cardList.get(0);
            }
        }
    }

    /**
     * With red-packet pay selected, both deduction rows show the mixing notice and the button
     * shows 0. Otherwise the rows show the voucher amount and the coins from getUseTxb, and the
     * button shows the amount from getRealPay, with no decimals when the amount is whole. Example:
     * price 1000, voucher 200 and txb 300 show -2, -3 and 5.
     */
    private static void updateView(View view, BGOrderInfo orderInfo, int txb) {
        if (isSelectRedPay) {
            ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher"))).setText("不能与红包金额混合使用");
            ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher_txb"))).setText("不能与红包金额混合使用");
            ((Button) view.findViewById(BGUIHelper.ID("biguo_pay_btn_confirm"))).setText("支付0元");
            return;
        }
        if (currentCard != null && currentCard.getVoucher_money() != 0) {
            float price = (currentCard.getVoucher_money()) / 100f;
            if (currentCard.getVoucher_money() % 100 == 0) {
                ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher"))).setText(String.format("-%.0f平台币", price));
            } else {
                ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher"))).setText("-" + price + "平台币");
            }
        } else {
            ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher"))).setText("无可使用的代金券");
        }
        // With zero coins the row shows the no-coin notice, and getRealPay below returns price
        // minus voucher.
        if (txb == 0) {
            ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher_txb"))).setText("无抵扣平台币");
        } else {
            int needPayTxb = getUseTxb(orderInfo.getMoney(), currentCard.getVoucher_money(), txb);
            if (needPayTxb % 100 == 0) {
                ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher_txb"))).setText(String.format("将从账户余额中-%.0f平台币", needPayTxb / 100f));
            } else {
                ((TextView) view.findViewById(BGUIHelper.ID("biguo_pay_tv_voucher_txb"))).setText("将从账户余额中-" + needPayTxb / 100f + "平台币");
            }
        }

        int needPayRMB = getRealPay(orderInfo.getMoney(), currentCard.getVoucher_money(), txb);
        if (needPayRMB % 100 == 0) {
            ((Button) view.findViewById(BGUIHelper.ID("biguo_pay_btn_confirm"))).setText(String.format("支付%.0f元", needPayRMB / 100f));
        } else {
            ((Button) view.findViewById(BGUIHelper.ID("biguo_pay_btn_confirm"))).setText("支付" + needPayRMB / 100f + "元");
        }
    }

    /**
     * Opens the voucher picker with the current card's id preselected. If the picker returns null
     * info, the selection stays as it was; otherwise the returned card becomes currentCard and the
     * view is redrawn.
     */
    private static void showCardList(final View view, String posResolution,final BGOrderInfo orderInfo, final int txb, List<BGCard> cardList) {
        BGPayVoucherPopWin.show(BGSession.getMainActivity(),posResolution, currentCard.getId(), cardList, new BGSDKListener() {
            @Override
            public void onFinish(Map<String, Object> info, String type) {
                if (info == null) return;
                currentCard = (BGCard) info.get("card");
                updateView(view, orderInfo, txb);
            }
        });
    }

    /**
     * Tries the red-envelope pay-way window first. Any reflection failure falls back to the
     * standard pay-way popup with the current way preselected: a missing class, a missing
     * show(Activity, BGPayWayListener), or an exception thrown by that method.
     */
    private static void showPayWayPopWin(BGPayWayPopWin.BGPayWayListener bgPayWayListener){
        try {
            ShowRedEnvelopePayWayPopWin(bgPayWayListener);
        }catch (Exception e){
            BGLog.d("未找到红包渠道支付类型页面---使用默认支付：\n"+e.toString());
            BGPayWayPopWin.show(BGSession.getMainActivity(), payType?BGPayManager.PAY_WAY_ZFB:BGPayManager.PAY_WAY_WX,bgPayWayListener);
        }
    }

    //红包渠道支付类型选择
    private static void ShowRedEnvelopePayWayPopWin(BGPayWayPopWin.BGPayWayListener bgPayWayListener) throws Exception{
        BGLog.d("红包渠道支付类型选择");
        Class<?> BGPayRedEnvelopeWinClass = Class.forName("com.bg.sdk.pay.ui.BGPayRedEnvelopeWin");
        Method showMethod = BGPayRedEnvelopeWinClass.getMethod("show", Activity.class,BGPayWayPopWin.BGPayWayListener.class);
        // Invoking with a null target works only because show is looked up as a static method.
        showMethod.invoke(null, BGSession.getMainActivity(),bgPayWayListener);
    }

    /**
     * 订单支付时的充值信息
     * @param price
     * @param txb
     * @return
     */
    private static Map<String,String> generalCardInfo(int price,int txb){
        Map<String, String> cardInfo = new HashMap<>();

        // Red-packet orders send buy_type 5, a voucher_id of 0 and zero for every amount.
        if(isSelectRedPay){
            cardInfo.put("buy_type", "5");
            cardInfo.put("real_money", "0");
            cardInfo.put("txb", "0");
            cardInfo.put("voucher_id", "0");
            cardInfo.put("voucher_money", "0");
        }else{
            int realPrice = getRealPay(price,currentCard.getVoucher_money(),txb);
            cardInfo.put("real_money", realPrice + "");
            cardInfo.put("txb", getUseTxb(price, currentCard.getVoucher_money(), txb) + "");
            cardInfo.put("voucher_id", currentCard.getId() + "");
            cardInfo.put("voucher_money", currentCard.getVoucher_money() + "");
            // buy_type compares the cash left to pay with the full price: an unchanged price gives
            // MONEY, zero gives TX, and anything in between gives COMBINE. Example: price 1000,
            // voucher 200 and txb 300 give real_money 500, txb 300 and buy_type 2; with txb 1000,
            // real_money is 0 and buy_type is 3. A price of 0 passes the first test and is sent as
            // MONEY.
            if(price == realPrice){
                cardInfo.put("buy_type", BGPayManager.BUY_TYPE_MONEY + "");
            }else if(realPrice == 0){
                cardInfo.put("buy_type", BGPayManager.BUY_TYPE_TX + "");
            }else{
                cardInfo.put("buy_type", BGPayManager.BUY_TYPE_COMBINE + "");
            }
        }
        return cardInfo;
    }

    /**
     * Coins used equal min(txb, price - voucher), and 0 when there are no coins or the voucher
     * covers the price. Example: price 1000, voucher 200, txb 1000 gives 800; with txb 300 it
     * gives 300.
     */
    private static int getUseTxb(int price, int card, int txb) {
        // Clamping at zero means a voucher larger than the price never produces a negative coin
        // count.
        int txbNeed = Math.max(price - card, 0);
        int txb_can_use = 0;
        if (txb == 0) {
            txb_can_use = 0;
        }
        if (txb > 0 && txb < txbNeed) {
            txb_can_use = txb;
        }
        if (txb >= txbNeed) {
            txb_can_use = txbNeed;
        }
        return txb_can_use;
    }

    /**
     * For txb of zero or more, the result equals max(0, price - card - txb). The last test runs
     * after the others and overrides them whenever the coins cover what is left, which also turns
     * a negative remainder into 0. Example: price 1000 and card 200 give 800 with txb 0, 500 with
     * txb 300 and 0 with txb 1000; card 1200 with txb 0 gives 0.
     */
    private static int getRealPay(int price, int card, int txb) {
        int txbNeed = price - card;
        int realPay = 0;
        if (txb == 0) {
            realPay = txbNeed;
        }
        if (txb > 0 && txb < txbNeed) {
            realPay = txbNeed - txb;
        }
        if (txb >= txbNeed) {
            realPay = 0;
        }
        return realPay;

    }


}
