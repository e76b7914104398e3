package ipstatus

// No caller reads its fields.
class IpStatusResponse
