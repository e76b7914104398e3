package account

// One purchase of getmypurchasev2; no caller reads its fields.
class MyPurchase
