package ixlevia.ui.homei

import device.ActiveDevice
import ixlevia.ui.login.AuthResultCollector

/** Device activation results: the activated device goes to deviceResponse, a failure to the error event. */
internal class ActiveDeviceHandler(viewModel: MainViewModel) :
    AuthResultCollector<ActiveDevice>(viewModel, viewModel.deviceResponse)
