package app.address.data

/*
 * The factories that the per-case holders (AddressFormatDataHolder0, LazyFactoryHolder9, ...) build
 * their lazies from: each stands for one case of a country's address-format record, picked by its
 * index. The tree holds none of these records (only CountryLocalityFormat's, MA to NL), so each
 * yields no record, as Countries.kt's countries without one do. Nothing reads these holders.
 */

open class AddressFormatData(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class AddressFormatProvider(index: Int) : AddressFormatData(index)

class CountryAddressFormat(index: Int) : AddressFormatData(index)

class CountryFormatCatalog(index: Int) : AddressFormatData(index)

class CountryFormatSupplier(index: Int) : AddressFormatData(index)

class LazyFactory(index: Int) : AddressFormatData(index)

class LazyInitializer(index: Int) : AddressFormatData(index)

class LazyInstanceFactory(index: Int) : AddressFormatData(index)

class LazyValueFactory(index: Int) : AddressFormatData(index)
