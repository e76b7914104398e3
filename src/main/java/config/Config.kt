/*
 * Config is just another name for ConfigData, not a new type.
 */
package config

import app.v2ray.ConfigData

typealias Config = ConfigData
