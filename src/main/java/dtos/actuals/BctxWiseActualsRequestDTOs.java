/*
 * Immutable request naming a subject key, factory and bctx, which can turn itself, through
 * RequestArgsLike, into the argument map a search item carries.
 */
package dtos.actuals;

import dtos.searchrequests.SearchRequestDTOs;

import java.util.LinkedHashMap;
import java.util.Map;

public interface BctxWiseActualsRequestDTOs {
    class BctxWiseActualsRequestDTO implements SearchRequestDTOs.RequestArgsLike {
        private final String subjectKey;
        private final String factoryId;
        private final String bctx;

        public BctxWiseActualsRequestDTO(String subjectKey, String factoryId, String bctx) {
            this.subjectKey = subjectKey;
            this.factoryId = factoryId;
            this.bctx = bctx;
        }

        public String getSubjectKey() {
            return subjectKey;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public String getBctx() {
            return bctx;
        }

        @Override
        public Map<String, Object> getRequestArgs() {
            // A fresh LinkedHashMap per call keeps factoryId before bctx and leaves subjectKey
            // out; ("garment_actuals", "F1", "B100") gives {factoryId=F1, bctx=B100}, and callers
            // may change it freely.
            Map<String, Object> args = new LinkedHashMap<>();
            args.put("factoryId", factoryId);
            args.put("bctx", bctx);
            return args;
        }
    }
}
