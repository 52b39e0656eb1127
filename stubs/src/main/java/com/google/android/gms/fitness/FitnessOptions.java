package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Google Fit's FitnessOptions (play-services-fitness is not served): the sign-in extension
 * whose implied scopes are the read scopes of the data types added, so Google sign-in asks for and checks
 * exactly those.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<DataType> dataTypes;

    public FitnessOptions(Builder builder) {
        this.dataTypes = new LinkedHashSet<>(builder.dataTypes);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        Set<String> scopes = new LinkedHashSet<>();
        for (DataType dataType : dataTypes) {
            scopes.add(dataType.getReadScope());
        }
        List<Scope> result = new ArrayList<>();
        for (String scope : scopes) {
            result.add(new Scope(scope));
        }
        return result;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    public static final class Builder {
        private final Set<DataType> dataTypes = new LinkedHashSet<>();

        public Builder() {
        }

        public Builder addDataType(DataType dataType) {
            return addDataType(dataType, ACCESS_READ);
        }

        /**
         * The accessType is ignored here, so even ACCESS_WRITE adds only the type's read scope,
         * whereas Google Fit's FitnessOptions also asks for the write scope.
         */
        public Builder addDataType(DataType dataType, int accessType) {
            dataTypes.add(dataType);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(this);
        }
    }
}
