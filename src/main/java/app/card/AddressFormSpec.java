/*
 * Holds the fixed setup for a card-application address form: the required address levels, display
 * names for three region codes, label translation keys for each address level, and ready-made
 * option lists for Macao parishes and Hong Kong districts. The static block builds the two option
 * lists once, walking ordered pairs of key and name and giving each entry an id from its position.
 * toOption builds a matching AddressOption tree from an AddressNode tree by recursion, so nested
 * choices can come from data as well as from these fixed lists.
 */
package app.card;

import app.address.data.AddressNode;
import app.card3.AddressLabels;
import app.card3.AddressLevel;
import app.card3.AddressOption;
import app.form.AddressSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/** 申卡页地址表单的静态配置：必填字段、地区名、各级标签键，以及澳门堂区与香港地区选项。 */
public final class AddressFormSpec implements AddressSpec {

    public static final List<AddressLevel> requiredFields = CollectionsKt.listOf(new AddressLevel[]{AddressLevel.COUNTRY, AddressLevel.ADMIN_AREA, AddressLevel.CITY, AddressLevel.DETAIL, AddressLevel.POSTAL_CODE});

    /**
     * Only HK, MO and SG have entries, so Map.get returns null for any other region code.
     */
    public static final Map<String, String> regionLabels = MapsKt.mapOf(new Pair("HK", "HongKong"), new Pair("MO", "Macao"), new Pair("SG", "Singapore"));

    public static final AddressLabels defaultFormatter = new AddressLabels();

    /**
     * Maps an admin-area type string to a label key, and an unlisted type such as "province" gives
     * null. "district" also appears in the city and district maps with different keys, so a lookup
     * must use the map for the right level.
     */
    public static final Map<String, String> adminAreaLabelKeys = MapsKt.mapOf(new Pair("state", "card.apply.label.admin.state"), new Pair("area", "card.apply.label.admin.area"), new Pair("county", "card.apply.label.admin.county"), new Pair("prefecture", "card.apply.label.admin.prefecture"), new Pair("do_si", "card.apply.label.admin.doSi"), new Pair("oblast", "card.apply.label.admin.oblast"), new Pair("emirate", "card.apply.label.admin.emirate"), new Pair("island", "card.apply.label.admin.island"), new Pair("department", "card.apply.label.admin.department"), new Pair("district", "card.apply.label.admin.district"), new Pair("parish", "card.apply.label.admin.parish"));

    public static final Map<String, String> cityLabelKeys = MapsKt.mapOf(new Pair("district", "card.apply.label.city.district"), new Pair("post_town", "card.apply.label.city.postTown"), new Pair("suburb", "card.apply.label.city.suburb"), new Pair("city", "card.apply.label.city.city"));

    public static final Map<String, String> districtLabelKeys = MapsKt.mapOf(new Pair("city_district", "card.apply.label.district.cityDistrict"), new Pair("district", "card.apply.label.district.district"), new Pair("neighborhood", "card.apply.label.district.neighborhood"), new Pair("townland", "card.apply.label.district.townland"), new Pair("village_township", "card.apply.label.district.villageTownship"), new Pair("suburb", "card.apply.label.district.suburb"));

    public static final Map<String, String> postalLabelKeys = MapsKt.mapOf(new Pair("zip", "card.apply.label.postal.zip"), new Pair("pin", "card.apply.label.postal.pin"), new Pair("postal", "card.apply.label.postal.postal"), new Pair("eircode", "card.apply.label.postal.eircode"));

    /**
     * Built in the static block with ids MO-0 to MO-6, following the order of parishEntries.
     */
    public static final ArrayList<AddressOption> macauParishes;

    public static final ArrayList<AddressOption> hongKongDistricts;

    static {
        // Each pair is a translation-key suffix and a shown name, and its position fixes the id:
        // fatima becomes MO-0 and saoFranciscoXavier becomes MO-6.
        Iterable parishEntries = CollectionsKt.listOf(new Pair[]{new Pair("fatima", "Nossa Senhora de Fátima"), new Pair("santoAntonio", "Santo António"), new Pair("saoLazaro", "São Lázaro"), new Pair("se", "Sé"), new Pair("saoLourenco", "São Lourenço"), new Pair("carmo", "Nossa Senhora do Carmo"), new Pair("saoFranciscoXavier", "São Francisco Xavier")});
        // Sizes the list from the entry count; collectionSizeOrDefault falls back to 10 only when
        // the iterable is not a collection.
        ArrayList<AddressOption> parishes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parishEntries, 10));
        int parishIndex = 0;
        for (Object o : parishEntries) {
            int nextIndex = parishIndex + 1;
            // 索引溢出检查
            if (parishIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                // throwIndexOverflow always throws, so this line is never reached, but it lets
                // Java treat the branch as ending here.
                throw null;
            }
            Pair kv = (Pair) o;
            String key = (String) kv.getFirst();
            String name = (String) kv.getSecond();
            // For example, "se" at index 3 becomes id "MO-3" with key "card.apply.parish.mo.se".
            // The name fills both the label and the local label, the two Chinese-name slots stay
            // null, and the option has no children.
            parishes.add(new AddressOption("MO-" + parishIndex, name, name, null, null,
                    "card.apply.parish.mo." + key, CollectionsKt.emptyList()));
            // The index advances only after it is used, so ids start at 0.
            parishIndex = nextIndex;
        }
        macauParishes = parishes;

        // Eighteen districts, numbered the same way: yauTsimMong becomes HK-4 and islands becomes
        // HK-17.
        Iterable districtEntries = CollectionsKt.listOf(new Pair[]{new Pair("centralWestern", "Central and Western"), new Pair("wanChai", "Wan Chai"), new Pair("eastern", "Eastern"), new Pair("southern", "Southern"), new Pair("yauTsimMong", "Yau Tsim Mong"), new Pair("shamShuiPo", "Sham Shui Po"), new Pair("kowloonCity", "Kowloon City"), new Pair("wongTaiSin", "Wong Tai Sin"), new Pair("kwunTong", "Kwun Tong"), new Pair("tsuenWan", "Tsuen Wan"), new Pair("tuenMun", "Tuen Mun"), new Pair("yuenLong", "Yuen Long"), new Pair("north", "North"), new Pair("taiPo", "Tai Po"), new Pair("saiKung", "Sai Kung"), new Pair("shaTin", "Sha Tin"), new Pair("kwaiTsing", "Kwai Tsing"), new Pair("islands", "Islands")});
        ArrayList<AddressOption> districts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(districtEntries, 10));
        int districtIndex = 0;
        for (Object o : districtEntries) {
            int nextIndex = districtIndex + 1;
            // 索引溢出检查
            if (districtIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair kv = (Pair) o;
            String key = (String) kv.getFirst();
            String name = (String) kv.getSecond();
            // Same layout as the parishes, but with the HK- id prefix and the
            // card.apply.district.hk. key prefix.
            districts.add(new AddressOption("HK-" + districtIndex, name, name, null, null,
                    "card.apply.district.hk." + key, CollectionsKt.emptyList()));
            districtIndex = nextIndex;
        }
        hongKongDistricts = districts;
    }

    /** 把地址节点连同其子节点递归转换为表单选项。 */
    public static AddressOption toOption(AddressNode node) {
        // Here the node key is used directly as the id, unlike the positional ids of the fixed
        // lists.
        String id = node.getKey();
        Iterable children = node.getChildren();
        ArrayList<AddressOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(children, 10));
        // Depth-first, in child order. Each child's whole subtree is converted before the next
        // child, and a leaf gives an empty option list.
        for (AddressNode child : (Iterable<AddressNode>) children) {
            options.add(toOption(child));
        }
        // The translation-key slot is null, so the text comes from the node's own labels and its
        // Hans and Hant names.
        return new AddressOption(id, node.getLabel(), node.getLocalLabel(), node.getNameHans(), node.getNameHant(), null, options);
    }
}
