/*
 * Immutable Fabric SDK user holding name, affiliation, MSP id and enrollment; it is Serializable
 * so instances can be written out and read back.
 */
package cn.syvatec.gtc.bc.domain.po;

import java.io.Serializable;
import java.util.Set;

import org.hyperledger.fabric.sdk.Enrollment;
import org.hyperledger.fabric.sdk.User;

/**
 * A Fabric user with its enrollment; kept on disk by FabricUtils.
 */
public class HFUser implements User, Serializable {

    /**
     * Fixed so stored instances stay readable after recompiling, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String name;

    private final String affiliation;

    private final String mspId;

    private final Enrollment enrollment;

    public HFUser(String name, String affiliation, String mspId, Enrollment enrollment) {
        this.name = name;
        this.affiliation = affiliation;
        this.mspId = mspId;
        this.enrollment = enrollment;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Set<String> getRoles() {
        // No roles are kept, so callers get null rather than an empty set; getAccount below is
        // null the same way.
        return null;
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getAffiliation() {
        return affiliation;
    }

    @Override
    public Enrollment getEnrollment() {
        return enrollment;
    }

    @Override
    public String getMspId() {
        return mspId;
    }
}
