package results

// Holds the dispatcher that a contract's results go through.
class ContractHolder(@JvmField val registry: Dispatcher)
