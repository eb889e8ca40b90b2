${loginModel?no_esc}
