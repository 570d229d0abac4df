package app.card;

import app.address.data.AddressNode;
import app.card3.AddressLabels;
import app.card3.AddressLevel;
import app.card3.AddressOption;
import app.form.AddressSpec;
import app.util.HashUtils;
import java.util.ArrayList;
import java.util.List;
import n8.g_2;
import o8.m_2;
import o8.n_2;
import o8.y_2;

/** 申卡页地址表单的静态配置：必填字段、地区名、各级标签键，以及澳门堂区与香港地区选项。 */
public final class AddressFormSpec implements AddressSpec {

    public static final List<AddressLevel> requiredFields = m_2.w1(new AddressLevel[]{AddressLevel.COUNTRY, AddressLevel.ADMIN_AREA, AddressLevel.CITY, AddressLevel.DETAIL, AddressLevel.POSTAL_CODE});

    public static final Object regionLabels = y_2.c0(new g_2("HK", "HongKong"), new g_2("MO", "Macao"), new g_2("SG", "Singapore"));

    public static final AddressLabels defaultFormatter = new AddressLabels();

    /**
     * Some type names appear in several maps. "district" is here and in the city and district
     * maps, each with its own key, so the chosen map decides the label.
     */
    public static final Object adminAreaLabelKeys = y_2.c0(new g_2("state", "card.apply.label.admin.state"), new g_2("area", "card.apply.label.admin.area"), new g_2("county", "card.apply.label.admin.county"), new g_2("prefecture", "card.apply.label.admin.prefecture"), new g_2("do_si", "card.apply.label.admin.doSi"), new g_2("oblast", "card.apply.label.admin.oblast"), new g_2("emirate", "card.apply.label.admin.emirate"), new g_2("island", "card.apply.label.admin.island"), new g_2("department", "card.apply.label.admin.department"), new g_2("district", "card.apply.label.admin.district"), new g_2("parish", "card.apply.label.admin.parish"));

    /**
     * "suburb" appears here and in districtLabelKeys, with a different key in each.
     */
    public static final Object cityLabelKeys = y_2.c0(new g_2("district", "card.apply.label.city.district"), new g_2("post_town", "card.apply.label.city.postTown"), new g_2("suburb", "card.apply.label.city.suburb"), new g_2("city", "card.apply.label.city.city"));

    public static final Object districtLabelKeys = y_2.c0(new g_2("city_district", "card.apply.label.district.cityDistrict"), new g_2("district", "card.apply.label.district.district"), new g_2("neighborhood", "card.apply.label.district.neighborhood"), new g_2("townland", "card.apply.label.district.townland"), new g_2("village_township", "card.apply.label.district.villageTownship"), new g_2("suburb", "card.apply.label.district.suburb"));

    public static final Object postalLabelKeys = y_2.c0(new g_2("zip", "card.apply.label.postal.zip"), new g_2("pin", "card.apply.label.postal.pin"), new g_2("postal", "card.apply.label.postal.postal"), new g_2("eircode", "card.apply.label.postal.eircode"));

    public static final ArrayList<AddressOption> macauParishes;

    public static final ArrayList<AddressOption> hongKongDistricts;

    static {
        // List order fixes each id: fatima is position 0 and saoFranciscoXavier is position 6.
        // Inserting or reordering entries changes the ids of every parish after that point.
        Iterable parishEntries = m_2.w1(new g_2[]{new g_2("fatima", "Nossa Senhora de Fátima"), new g_2("santoAntonio", "Santo António"), new g_2("saoLazaro", "São Lázaro"), new g_2("se", "Sé"), new g_2("saoLourenco", "São Lourenço"), new g_2("carmo", "Nossa Senhora do Carmo"), new g_2("saoFranciscoXavier", "São Francisco Xavier")});
        ArrayList<AddressOption> parishes = new ArrayList<>(n_2.B1(parishEntries, 10));
        int parishIndex = 0;
        for (Object o : parishEntries) {
            int nextIndex = parishIndex + 1;
            // 索引溢出检查
            if (parishIndex < 0) {
                m_2.A1();
                throw null;
            }
            g_2 kv = (g_2) o;
            String key = (String) kv.h;
            String name = (String) kv.i;
            // The id comes from the position and the "MO-" prefix. The label key comes from the
            // parish key, so renaming a key also changes its label lookup.
            parishes.add(new AddressOption(androidx.datastore.preferences.protobuf.n_2.g(parishIndex, "MO-"), name, null, null, null,
                    HashUtils.concat("card.apply.parish.mo.", key), null, 92));
            parishIndex = nextIndex;
        }
        macauParishes = parishes;

        // There are 18 districts: centralWestern is position 0 and islands is 17. The id depends
        // on position, so the same reorder rule applies.
        Iterable districtEntries = m_2.w1(new g_2[]{new g_2("centralWestern", "Central and Western"), new g_2("wanChai", "Wan Chai"), new g_2("eastern", "Eastern"), new g_2("southern", "Southern"), new g_2("yauTsimMong", "Yau Tsim Mong"), new g_2("shamShuiPo", "Sham Shui Po"), new g_2("kowloonCity", "Kowloon City"), new g_2("wongTaiSin", "Wong Tai Sin"), new g_2("kwunTong", "Kwun Tong"), new g_2("tsuenWan", "Tsuen Wan"), new g_2("tuenMun", "Tuen Mun"), new g_2("yuenLong", "Yuen Long"), new g_2("north", "North"), new g_2("taiPo", "Tai Po"), new g_2("saiKung", "Sai Kung"), new g_2("shaTin", "Sha Tin"), new g_2("kwaiTsing", "Kwai Tsing"), new g_2("islands", "Islands")});
        ArrayList<AddressOption> districts = new ArrayList<>(n_2.B1(districtEntries, 10));
        int districtIndex = 0;
        for (Object o : districtEntries) {
            int nextIndex = districtIndex + 1;
            // 索引溢出检查
            if (districtIndex < 0) {
                m_2.A1();
                throw null;
            }
            g_2 kv = (g_2) o;
            String key = (String) kv.h;
            String name = (String) kv.i;
            // The id comes from the position and the "HK-" prefix. The label key is built from the
            // district key.
            districts.add(new AddressOption(androidx.datastore.preferences.protobuf.n_2.g(districtIndex, "HK-"), name, null, null, null,
                    HashUtils.concat("card.apply.district.hk.", key), null, 92));
            districtIndex = nextIndex;
        }
        hongKongDistricts = districts;
    }

    /** 把地址节点连同其子节点递归转换为表单选项。 */
    public static AddressOption toOption(AddressNode node) {
        String id = node.id;
        Iterable children = node.children;
        ArrayList<AddressOption> options = new ArrayList<>(n_2.B1(children, 10));
        for (AddressNode child : (Iterable<AddressNode>) children) {
            options.add(toOption(child));
        }
        // Options built from nodes get a null label key, unlike the static parish and district
        // options.
        return new AddressOption(id, node.name, node.altName, node.note, node.hint, null, options, 32);
    }
}
