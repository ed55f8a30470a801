/*
 * Immutable request holding one factory id for the report lookups; the id is stored without a null
 * check.
 */
package dtos.APIPojos;

public class FactoryConfigRequestDTO {
    private final String factoryId;

    public FactoryConfigRequestDTO(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryId() {
        return factoryId;
    }
}
