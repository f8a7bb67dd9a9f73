/*
 * Runs the membership flow against the test server and the payment SDK stubs. After a 30-day
 * type-0 plan is granted, it checks the VIP screen's texts and renew button, then the purchase
 * screen's plan list, upgrade line and no-plan toast. It then pays for plan 1 three times: an
 * Alipay payment that ends cancelled, a WeChat payment answered as cancelled through
 * WXPayEntryActivity, and an Alipay payment forced to status 9000, which finishes both screens.
 */
package com.quatevex.master.ui.mine;

import static com.quatevex.master.ui.mine.MineTest.click;
import static com.quatevex.master.ui.mine.MineTest.popup;
import static com.quatevex.master.ui.mine.MineTest.started;
import static com.quatevex.master.ui.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.quatevex.backend.Store;
import com.quatevex.master.AppTestSupport;
import com.quatevex.master.R;
import com.quatevex.master.util.DataUtils;
import com.quatevex.master.wxapi.WXPayEntryActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTest extends AppTestSupport {

    @Test
    public void plansPurchaseLineAndPayments() {
        String phone = "13900040005";
        login(phone);
        // A user with no running plan gets vipType 0 and vipEnd = now + 30 × 86,400,000 ms; a
        // running plan would be extended instead.
        server.grantVip(phone, 0, 30);
        Store.User u = server.state().users.get(phone);
        // The server sorts plans by ascending vipType at start, so index 0 is the lowest type, the
        // one just granted.
        List<Store.Vip> plans = server.state().vipConfigs;
        VipActivity v = open(VipActivity.class, null);
        View vd = v.getWindow().getDecorView();
        RecyclerView legal = (RecyclerView) v.findViewById(R.id.recy);
        // The rights list shown belongs to plans.get(1), the plan above the current one.
        waitFor(() -> legal.getAdapter().getItemCount() == plans.get(1).vipLegalInfoList.size());
        assertEquals("本质" + plans.get(1).vipName, text(vd, R.id.tv_exclusive));
        assertEquals(plans.get(0).vipName + "至" + DataUtils.timestampToString("" + u.vipEnd), text(vd, R.id.tv_data));
        assertEquals("立即续费", text(vd, R.id.tv_open));
        click(v.findViewById(R.id.tv_open));

        OpenVipActivity o = open(OpenVipActivity.class, started());
        View od = o.getWindow().getDecorView();
        RecyclerView rv = (RecyclerView) o.findViewById(R.id.img_vip_back);
        // purchaseLine gives a running type-0 member a line ending in 升级 and plan 1's name; a
        // member of type 1, or one with no plan, gets no such word.
        waitFor(() -> rv.getAdapter().getItemCount() == plans.size() && text(od, R.id.vip_purchase).contains("升级"));
        assertTrue(od.findViewById(R.id.vip_purchase).isShown());
        click(o.findViewById(R.id.tv_pay));
        assertEquals("请选择要购买的会员类型", ShadowToast.getTextOfLatestToast());
        // Row 1 selects plans.get(1), the plan the orders below refer to.
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        List<Store.Order> orders = server.state().orders;
        int before = orders.size();
        pay(o, R.id.view_zfb);
        // PayTask answers 6001 while no test status is set, which the screen shows as 取消支付.
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        Store.Order order = orders.get(before);
        // payType 1 is the Alipay branch of purchase. purchase sets no orderStatus, so the order
        // keeps 0.
        assertEquals(Arrays.asList(u.userId, 1, plans.get(1).id, 0),
                Arrays.asList(order.userId, order.payType, order.vipConfigId, order.orderStatus));
        // Cleared so that the check after WXPayEntryActivity cannot pass on the earlier Alipay
        // toast.
        ShadowToast.reset();
        pay(o, R.id.view_wx);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started()) != null); // the order's answer has reached the app
        // payType 2 takes purchase's WeChat branch, which answers with wxPayInfo.
        assertEquals(2, orders.get(before + 1).payType);
        Intent wx = next[0];
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        // create alone is expected to give the toast: the stub's handleIntent answers at once with
        // errCode -2 and needs no WeChat app.
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).create();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // 9000 makes payV2 report success. The finally restores null, so later tests get the
        // cancelled answer again.
        PayTask.setTestResultStatus("9000");
        try {
            pay(o, R.id.view_zfb);
            waitFor(o::isFinishing);
        } finally {
            PayTask.setTestResultStatus(null);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The VIP screen below also closes once the purchase succeeds.
        assertTrue(v.isFinishing());
    }

    /**
     * Opens the payment popup, picks the way (view_zfb or view_wx), then confirms with the popup's
     * pay button.
     */
    private void pay(OpenVipActivity o, int way) {
        click(o.findViewById(R.id.tv_pay));
        click(popup(way));
        click(popup(R.id.btn_pay));
    }
}
