package app.survey.db;

/**
 * Per surveyor code, what UnifiedDatabase.migrateRuntimeState gathers from the stored collection points before it
 * writes collection_runtime_state: the highest sequence seen with its formatted number, and the location of the
 * newest record. Mutable while the rows are read; the stored row is read back as CollectionRuntimeState.
 */
final class RuntimeAggregate {
    int maxSequence;
    String lastNumber;
    String county;
    String town;
    String village;
    String groupName;
    long locationUpdatedAt;
}
