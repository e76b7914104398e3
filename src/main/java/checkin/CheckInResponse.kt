package checkin

// No caller reads its fields.
class CheckInResponse
