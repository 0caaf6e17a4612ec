// Stand-in for the MSA OAID SDK (a device identifier service no registry serves): the supplier type only.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
