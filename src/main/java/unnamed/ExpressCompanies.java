/*
 * Supplies a fixed catalog of 24 courier entries, each an ExpressCallBean built from a logo image
 * URL, a Chinese display name and a phone number kept as a string. The list is created once when
 * the class loads, and getCompanies returns that same instance on every call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evravio.expressage.kdcxbst.bean.ExpressCallBean;

import java.util.List;

public final class ExpressCompanies {

    /**
     * Phone numbers stay strings because their formats differ: some have hyphens, area codes or a
     * leading 00 prefix, and a numeric type would drop leading zeros. The array is handed to
     * ListUtils.listOf, which decides whether the resulting list can be modified.
     */
    @NonNull
    public static final List<ExpressCallBean> COMPANIES = ListUtils.listOf(new ExpressCallBean[]{
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/yto.png", "圆通", "021-69777888"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/sto.png", "申通", "95543"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/ems.png", "EMS", "40080-11183"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/sfexpress.png", "顺丰", "95338"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/zto.png", "中通", "95311"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/yunda.png", "韵达", "95546"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/ttkdex.png", "天天", "4001-888-888"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/zjs.png", "宅急送", "400-6789-000"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/htky.png", "百世快递", "4009565656"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/chinapost.png", "邮政包裹", "11185"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/cre.png", "中铁快运", "95572"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/deppon.png", "德邦", "95353"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/gdems.png", "广东邮政", "020-38181677"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/cnpl.png", "中邮", "11183"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/tnt.png", "TNT", "800-820-9868"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/gto.png", "国通", "4001-111-123"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/jd.png", "京东", "950616"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/jtexpress.png", "极兔速递", "400-820-1666"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/bsky.png", "百世快运", "400-8856-561"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/sdex.png", "顺达快递", "718-886-5508"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/zto56.png", "中通快运", "4000-270-270"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/huangmajia.png", "黄马甲", "029-96128"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/sutong.png", "速通物流", "400-656-1185"),
            new ExpressCallBean("https://www.jisuapi.com/express/static/images/logo/80/qichen.png", "启辰国际物流", "00852-31166708")
    });

    /**
     * Returns the shared list rather than a copy, so any change one caller makes, where the list
     * permits it, is seen by every other caller.
     */
    @NonNull
    public static final List<ExpressCallBean> getCompanies() {
        return COMPANIES;
    }
}
