/*
 * Response for one bctx carrying a quantity per size, such as M to 120; without setters, fields
 * stay null unless set reflectively.
 */
package dtos.actuals;

import java.util.Map;

public interface BctxWiseActuals {
    class BctxWiseActualsResponseDTO {
        private String bctx;
        private Map<String, Long> sizeWiseActuals;

        public String getBctx() {
            return bctx;
        }

        public Map<String, Long> getSizeWiseActuals() {
            return sizeWiseActuals;
        }
    }
}
