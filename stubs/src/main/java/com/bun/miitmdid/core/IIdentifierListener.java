// Stand-in for the MSA OAID SDK (a device identifier service no registry serves): the listener type only.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
