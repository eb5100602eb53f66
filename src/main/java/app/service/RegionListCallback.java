/*
 * Adapts a CallbackDispatcher carrying a list of Region results to an AddressListCallback. When
 * invoked with the dispatcher, bind registers three listeners. The start listener ignores the
 * Disposable, the next listener converts regions to Address objects and reports them, and the
 * error listener forwards ApiException values to onError. The AddressListCallback may be null, in
 * which case the next and error listeners report nothing.
 */
package app.service;

import app.address.Address;
import app.address.AddressListCallback;
import app.callback.CallbackDispatcher;
import exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.Region;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RegionListCallback extends Lambda implements Function1 {

    @Override
    public Object invoke( Object arg ) {
        this.bind( (CallbackDispatcher)arg );
        return Unit.INSTANCE;
    }

    /**
     * Only the listeners set here are notified, so this must run on the dispatcher before it
     * receives any events.
     */
    public final void bind( CallbackDispatcher<CommonResponse<List<Region>>> receiver ) {
        Intrinsics.checkParameterIsNotNull( receiver, "$receiver" );
        receiver.setStartListener( (Function1)EmptyResultCallback.INSTANCE );
        final class ResponseHandler extends Lambda implements Function1 {

            @Override
            public Object invoke( Object arg ) {
                this.handle( (CommonResponse)arg );
                return Unit.INSTANCE;
            }

            public final void handle( CommonResponse it ) {
                Intrinsics.checkParameterIsNotNull( it, "it" );
                List list = (List)it.getResult();
                // A null or empty result still calls onSuccess, with a new empty list, so a
                // non-null callback gets exactly one success call per response.
                if ( list != null && !list.isEmpty() ) {
                    ArrayList addresses = new ArrayList();
                    Iterator iterator = list.iterator();

                    while ( iterator.hasNext() ) {
                        Object item = iterator.next();
                        Region region = (Region)item;
                        // Order is preserved: a result of two regions yields two Addresses, each
                        // built from a region's code and name, in the same order.
                        addresses.add( new Address( region.getCode(), region.getName() ) );
                    }

                    if ( RegionListCallback.this.callback != null ) {
                        RegionListCallback.this.callback.onSuccess( (List)addresses );
                    }
                } else if ( RegionListCallback.this.callback != null ) {
                    RegionListCallback.this.callback.onSuccess( (List)(new ArrayList()) );
                }

            }

            ResponseHandler() {
                super( 1 );
            }
        }

        receiver.setNextListener( (Function1)(new ResponseHandler()));
        final class ErrorHandler extends Lambda implements Function1 {

            @Override
            public Object invoke( Object arg ) {
                this.handleError( (ApiException)arg );
                return Unit.INSTANCE;
            }

            public final void handleError(ApiException it) {
                if ( RegionListCallback.this.callback != null ) {
                    // The ApiException is passed on as an Exception, so the caller gets service
                    // errors and RegionAddressProvider's missing-parent error through the same
                    // onError.
                    RegionListCallback.this.callback.onError( (Exception)it );
                }

            }

            ErrorHandler() {
                super( 1 );
            }
        }

        receiver.setErrorListener( (Function1)(new ErrorHandler()));
    }

    public final AddressListCallback callback;

    public RegionListCallback( AddressListCallback callback) {
        super( 1 );
        this.callback = callback;
    }
}
