package app.address.data

/*
 * The factories that the per-case holders (AddressFormatDataHolder0, LazyFactoryHolder9, ...) build
 * their lazies from: each stands for one case of a country's address-format record, picked by its
 * index. The tree holds none of these records (only CountryLocalityFormat's, MA to NL), so each
 * yields no record, as Countries.kt's countries without one do. Nothing reads these holders.
 */

class AddressFormatData(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class AddressFormatProvider(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class CountryAddressFormat(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class CountryFormatCatalog(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class CountryFormatSupplier(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class LazyFactory(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class LazyInitializer(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class LazyInstanceFactory(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}

class LazyValueFactory(val index: Int) : () -> CountryAddressMeta? {
    override fun invoke(): CountryAddressMeta? = null
}
