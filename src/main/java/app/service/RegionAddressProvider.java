/*
 * Implements AddressCallback to supply child regions for a parent Address. It asks a lazily
 * created RegionService for the regions under the parent's code and adapts the reply through
 * RegionListCallback. RegionModelFactory builds the service on first access through
 * getAddressModel, so a provider that never loads regions never creates one.
 */
package app.service;

import app.address.AddressCallback;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.address.Address;

import app.address.AddressListCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
public final class RegionAddressProvider implements AddressCallback {

    public final Lazy addressModel$delegate;
    public static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[] { Reflection
            .property1( new PropertyReference1Impl( Reflection.getOrCreateKotlinClass( RegionAddressProvider.class ),
            "addressModel", "getAddressModel()Lcom/talnevel/dgj/service/model/IRegionModel;" ) )};

    /**
     * Every call returns the one lazily built instance, cast to RegionService.
     */
    public final RegionService getAddressModel() {
        Lazy delegate = this.addressModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RegionService)delegate.getValue();
    }

    @Override
    public void getAddresses( int level, Address parent, AddressListCallback callback ) {
        String parentCode = parent != null
                ? parent.getCode()
                :null;
        // A missing parent, a null code and an empty code are all treated alike; for example, a
        // parent whose code is "" reports an error instead of querying.
        boolean isParentCodeNull = true;
        if ( parentCode != null && parentCode.length() != 0 ) {
            isParentCodeNull = false;
        }

        if ( isParentCodeNull ) {
            // With no callback, the missing-parent case is dropped silently and nothing is thrown.
            if ( callback != null ) {
                callback.onError( (Exception)(new Exception( "parentCode must be not null!" )) );
            }
        } else {
            RegionService addressModel = this.getAddressModel();
            String code = null;
            if ( parent != null ) {
                code = parent.getCode();
            }
            if ( code == null ) {
                Intrinsics.throwNpe();
            }
            // Results reach the caller only through RegionListCallback, which converts each Region
            // into an Address.
            addressModel.getRegions( code, new RegionListCallback( callback ));
        }

    }

    public RegionAddressProvider( LifecycleProvider<?> lifecycleProvider ) {
        // the region model is only created on first use
        this.addressModel$delegate = LazyKt.lazy( (kotlin.jvm.functions.Function0)(new RegionModelFactory( lifecycleProvider )));
    }
}
